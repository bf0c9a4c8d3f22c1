/*
 * Wires an AssetDetailsActivity. A Builder collects a SmaPresenterFactory and an AppComponent, and
 * build() yields an injector whose inject first fills the activity's seven shared view fields and
 * then its AssetHoldingsPresenter. The presenter is assembled through AssetFactory.create from
 * values pulled from the AppComponent at injection time, not at build time. Both builder setters
 * must be called before build(), or build() throws.
 */
package app.wiring;

import app.di6.AppComponent;


import app.wealth.details.AssetHoldingsPresenter;

import au.com.valrevan.banking.wealth.view.activity.AssetDetailsActivity;

import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;


public final class AssetDetailsComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds only the two builder inputs; every dependency is looked up from appComponent again on
   * each injection.
   */
  private static final class AssetDetailsComponentImpl implements AssetDetailsInjector {
    private final SmaPresenterFactory assetModule;

    private final AppComponent appComponent;

    private final AssetDetailsComponentImpl component;

    private AssetDetailsComponentImpl(SmaPresenterFactory assetModuleParam,
        AppComponent appComponentParam) {
      this.component = this;
      this.appComponent = appComponentParam;
      this.assetModule = assetModuleParam;
    }

    private AssetHoldingsPresenter assetPresenter() {
      // Nine arguments in AssetFactory.create order, with AccountRepository in the parameter named
      // userRepository and getUserRepository's value in the last slot. Arguments are evaluated
      // left to right, so the first getter in that order to return null makes
      // checkNotNullFromComponent throw before the presenter is built.
      return AssetFactory.create(assetModule, Preconditions.checkNotNullFromComponent(appComponent.getWealthRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()));
    }

    @Override
    public void inject(AssetDetailsActivity activity) {
      injectActivity(activity);
    }

    private AssetDetailsActivity injectActivity(AssetDetailsActivity instance) {
      // The seven shared view fields are set, each from its own AppComponent getter, before the
      // screen-specific presenter on the last step.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // Fully qualified because app.injection2.AssetDetailsInjector has the same simple name as
      // the injector interface this class implements.
      app.injection2.AssetDetailsInjector.injectAssetDetails(instance, assetPresenter());
      return instance;
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private SmaPresenterFactory assetModule;

    private Builder() {
    }

    public AssetDetailsInjector build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when its
      // setter was never called; the module is checked before the AppComponent.
      Preconditions.checkBuilderRequirement(assetModule, SmaPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AssetDetailsComponentImpl(assetModule, appComponent);
    }

    public Builder assetModule(SmaPresenterFactory module) {
      // A null module is rejected here with a NullPointerException rather than later at build().
      this.assetModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent androidInjector) {
      this.appComponent = Preconditions.checkNotNull(androidInjector);
      return this;
    }
  }
}
