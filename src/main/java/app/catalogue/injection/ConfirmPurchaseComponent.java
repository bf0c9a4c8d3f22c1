/*
 * Wires a ConfirmPurchaseActivity with its shared services and a PurchaseBasePresenter. The
 * Builder must be given a PurchaseProductPresenterFactory module and an AppComponent, then build
 * returns a ConfirmPurchaseInjector. Each inject fills seven view fields from the AppComponent,
 * then makes a presenter through ConfirmPurchasePresenterFactory.provide from five more
 * AppComponent values, among them a token provider and two schedulers. Neither services nor
 * presenter are cached, so each inject fetches everything again.
 */
package app.catalogue.injection;

import app.di6.AppComponent;
import app.presenters.PurchaseBasePresenter;
import au.com.valrevan.marketplace.catalogue.view.activity.ConfirmPurchaseActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import solnovio.ConfirmPurchaseActivityInjector;

public final class ConfirmPurchaseComponent {

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private PurchaseProductPresenterFactory confirmPurchaseModule;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws an IllegalStateException naming the first missing type; the module is checked before
     * the AppComponent, and no injector is returned unless both are set.
     */
    public ConfirmPurchaseInjector build() {
      Preconditions.checkBuilderRequirement(
          confirmPurchaseModule, PurchaseProductPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ConfirmPurchaseComponentImpl(confirmPurchaseModule, appComponent);
    }

    /**
     * Rejects null straight away, so a missing module is reported at this call and not later at
     * build.
     */
    public Builder confirmPurchaseModule(PurchaseProductPresenterFactory confirmPurchaseModule) {
      this.confirmPurchaseModule = Preconditions.checkNotNull(confirmPurchaseModule);
      return this;
    }

    private Builder() {}
  }

  private static final class ConfirmPurchaseComponentImpl implements ConfirmPurchaseInjector {
    private final ConfirmPurchaseComponentImpl confirmPurchaseComponentImpl = this;

    private final AppComponent appComponent;

    private final PurchaseProductPresenterFactory confirmPurchaseModule;

    /**
     * The two schedulers are told apart only by position: getMainScheduler feeds the scheduler
     * parameter and getIoScheduler feeds uiScheduler. Putting them the other way round would
     * compile without error. Any getter returning null throws a NullPointerException before
     * createPresenter is called.
     */
    private PurchaseBasePresenter purchaseBasePresenter() {
      return ConfirmPurchasePresenterFactory.provide(
          confirmPurchaseModule,
          Preconditions.checkNotNullFromComponent(appComponent.getMarketplaceRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    private ConfirmPurchaseActivity injectConfirmPurchaseActivity(ConfirmPurchaseActivity activity) {
      ViewFieldInjector.injectSessionStore(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(
          activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // The presenter is built and set only after the seven shared fields; if any getter above
      // throws first, those earlier fields remain set and no presenter is made.
      ConfirmPurchaseActivityInjector.injectPrimary(activity, purchaseBasePresenter());
      return activity;
    }

    @Override
    public void inject(ConfirmPurchaseActivity activity) {
      injectConfirmPurchaseActivity(activity);
    }

    /**
     * Stores the two references checked by build; nothing else is prepared ahead of inject.
     */
    private ConfirmPurchaseComponentImpl(
        PurchaseProductPresenterFactory confirmPurchaseModule, AppComponent appComponent) {
      this.appComponent = appComponent;
      this.confirmPurchaseModule = confirmPurchaseModule;
    }
  }
}
