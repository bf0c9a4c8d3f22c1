/*
 * Wires a SmaActivity. The Builder collects a SmaDetailsPresenterFactory and an AppComponent, and
 * the injector sets the activity's seven shared view fields and then a TransferPresenter. The
 * presenter is built by SmaPresenterFactory2.create from the wealth repository, both schedulers,
 * the tracker and the default error handler, all read from the AppComponent at inject time.
 * build() throws unless both setters were called.
 */
package app.wiring;

import app.di6.AppComponent;


import app.wealth.details.TransferPresenter;

import au.com.valrevan.banking.wealth.view.activity.SmaActivity;

import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class SmaComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class SmaComponentImpl implements SmaInjector {
    /**
     * Passed unchanged as the module argument of SmaPresenterFactory2.create; SmaPresenterFactory,
     * a different type, is what AssetDetailsComponent uses.
     */
    private final SmaDetailsPresenterFactory smaModule;

    private final AppComponent appComponent;

    private final SmaComponentImpl component;

    private SmaComponentImpl(SmaDetailsPresenterFactory smaModuleParam,
        AppComponent appComponentParam) {
      this.component = this;
      this.appComponent = appComponentParam;
      this.smaModule = smaModuleParam;
    }

    /**
     * Builds a new TransferPresenter per call. mainScheduler comes before ioScheduler,
     * and swapping them would compile because both are Scheduler.
     */
    private TransferPresenter smaPresenter() {
      // A null from any of the five getters throws NullPointerException before createPresenter
      // runs.
      return SmaPresenterFactory2.create(smaModule, Preconditions.checkNotNullFromComponent(appComponent.getWealthRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()));
    }

    @Override
    public void inject(SmaActivity activity) {
      injectActivity(activity);
    }

    private SmaActivity injectActivity(SmaActivity instance) {
      // The same seven ViewFieldInjector steps, in the same order, as the other activity injectors
      // in this package.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // Qualified because SmaInjector is also the simple name of the interface this class
      // implements; the presenter is built only on this last step.
      app.injection2.SmaInjector.injectSma(instance, smaPresenter());
      return instance;
    }
  }

  public static final class Builder {
    private SmaDetailsPresenterFactory smaModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public SmaInjector build() {
      // The module is checked before the AppComponent; either one missing throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(smaModule, SmaDetailsPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SmaComponentImpl(smaModule, appComponent);
    }

    public Builder appComponent(AppComponent androidInjector) {
      this.appComponent = Preconditions.checkNotNull(androidInjector);
      return this;
    }

    public Builder smaModule(SmaDetailsPresenterFactory module) {
      // Null is rejected at once with NullPointerException.
      this.smaModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
