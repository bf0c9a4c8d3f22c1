/*
 * Wires a CorporateActionsActivity. The Builder takes a PortfolioPresenterFactory and an
 * AppComponent, and the injector built from them sets the activity's seven shared view fields and
 * then an AssetActionsPresenter. That presenter comes from CorporateActionsFactory.create using
 * the wealth repository, both schedulers, the tracker and the default error handler, all read from
 * the AppComponent during injection. build() throws unless both setters ran.
 */
package app.wiring;

import app.di6.AppComponent;


import app.wealth.details.AssetActionsPresenter;

import au.com.valrevan.banking.wealth.view.activity.CorporateActionsActivity;

import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class CorporateActionsComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class CorporateActionsComponentImpl implements CorporateActionsInjector {
    /**
     * Supplied by the builder and passed unchanged as the module argument of
     * CorporateActionsFactory.create.
     */
    private final PortfolioPresenterFactory corporateActionsModule;

    private final AppComponent appComponent;

    private final CorporateActionsComponentImpl component;

    private CorporateActionsComponentImpl(PortfolioPresenterFactory corporateActionsModuleParam,
        AppComponent appComponentParam) {
      this.component = this;
      this.appComponent = appComponentParam;
      this.corporateActionsModule = corporateActionsModuleParam;
    }

    /**
     * Creates a new AssetActionsPresenter per call. mainScheduler is passed as streamScheduler
     * and ioScheduler as streamSchedulerPolicy.
     */
    private AssetActionsPresenter assetPresenter() {
      // Argument order follows CorporateActionsFactory.create; unlike the details and asset
      // screens, no StateSource or AccountRepository is passed. A null from any getter stops
      // injection with a NullPointerException.
      return CorporateActionsFactory.create(corporateActionsModule, Preconditions.checkNotNullFromComponent(appComponent.getWealthRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()));
    }

    @Override
    public void inject(CorporateActionsActivity activity) {
      injectActivity(activity);
    }

    private CorporateActionsActivity injectActivity(CorporateActionsActivity instance) {
      // Session store, two navigators, tracker, server environment, feature toggle and launch
      // tracker are set in the same order as in the other activity injectors in this package.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // Fully qualified because CorporateActionsInjector is also the simple name of the interface
      // this class implements. The presenter is built on this last step, so if one of its
      // dependencies is null the shared fields above are already set.
      app.injection2.CorporateActionsInjector.injectCorporateActions(instance, assetPresenter());
      return instance;
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private PortfolioPresenterFactory corporateActionsModule;

    private Builder() {
    }

    public CorporateActionsInjector build() {
      // Checks the module first, so if both setters were skipped the error names
      // PortfolioPresenterFactory.
      Preconditions.checkBuilderRequirement(corporateActionsModule, PortfolioPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CorporateActionsComponentImpl(corporateActionsModule, appComponent);
    }

    public Builder appComponent(AppComponent androidInjector) {
      this.appComponent = Preconditions.checkNotNull(androidInjector);
      return this;
    }

    public Builder corporateActionsModule(PortfolioPresenterFactory module) {
      // Null is rejected immediately with NullPointerException.
      this.corporateActionsModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
