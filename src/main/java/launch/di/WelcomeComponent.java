/*
 * Builds the injector for the welcome activity from a BankingNavigationModule, which may be
 * omitted, and the app component, which must be set. build fills in a default module when none was
 * given and returns a WelcomeActivityInjector. Its inject sets the seven shared base fields from
 * the app component, then a LandingPresenter made through WelcomePresenterFactory. Each inject
 * reads the app component again and builds a new presenter.
 */
package launch.di;

import app.di6.AppComponent;
import au.com.valrevan.launch.view.activity.WelcomeActivity;
import au.com.valrevan.view.ViewFieldInjector;
import launch.LandingPresenter;
import dagger.internal.Preconditions;

public final class WelcomeComponent {
  public static WelcomeComponentBuilder newBuilder() {
    return new WelcomeComponentBuilder();
  }

  public static final class WelcomeComponentBuilder {
    /**
     * May stay null through the builder's life; build replaces null with a default instance.
     */
    private BankingNavigationModule module;

    private AppComponent appComponent;

    private WelcomeComponentBuilder() {
    }

    /**
     * A null argument throws here, so the default module in build cannot be requested by passing
     * null.
     */
    public WelcomeComponentBuilder bankingNavigationModule(BankingNavigationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public WelcomeComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WelcomeActivityInjector build() {
      // The module is optional: if the setter was never called, a BankingNavigationModule from its
      // no-argument constructor is used. The app component has no such fallback and must be set.
      if (module == null) {
        this.module = new BankingNavigationModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WelcomeComponentImpl(module, appComponent);
    }
  }

  /**
   * Keeps the module and app component from build and reads them only during inject.
   */
  private static final class WelcomeComponentImpl implements WelcomeActivityInjector {
    private final BankingNavigationModule module;

    private final AppComponent appComponent;

    private final WelcomeComponentImpl welcomeComponentImpl = this;

    private WelcomeComponentImpl(BankingNavigationModule moduleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.module = moduleParam;
    }

    @Override
    public void inject(WelcomeActivity target) {
      injectWelcomeActivity(target);
    }

    /**
     * Each getter result goes through checkNotNullFromComponent, so a null value throws and leaves
     * the earlier fields set and the presenter unset.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // Fully qualified because the implemented interface is also named WelcomeActivityInjector.
      app.launch.injection.WelcomeActivityInjector.injectValue(instance, welcomePresenter());
      return instance;
    }

    private LandingPresenter welcomePresenter() {
      // Supplies intent factory, tracker and state source in the order provideWelcomeNavigator
      // declares them, each null-checked.
      return WelcomePresenterFactory.provideWelcomeNavigator(module, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
    }
  }
}
