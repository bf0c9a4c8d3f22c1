/*
 * Wires a PurchaseActivity with its shared services and a ProductListPresenter built by a
 * SupplierPresenterFactory module. The Builder must receive that module and an AppComponent before
 * build returns a PurchaseInjector. Each inject writes seven services from the AppComponent into
 * the activity. It then sets a presenter from PurchasePresenterFactory.provide, made from five
 * more AppComponent values. Nothing is cached, so each inject reads the AppComponent again and
 * gets a new presenter.
 */
package app.catalogue.injection;

import app.di6.AppComponent;
import app.presenters.ProductListPresenter;
import au.com.valrevan.marketplace.catalogue.view.activity.PurchaseActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import solnovio.PurchaseActivityInjector;

public final class PurchaseComponent {

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private SupplierPresenterFactory purchaseModule;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws an IllegalStateException if purchaseModule or appComponent is still null; the module
     * is checked first, so if both are missing the module is named.
     */
    public PurchaseInjector build() {
      Preconditions.checkBuilderRequirement(purchaseModule, SupplierPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PurchaseComponentImpl(purchaseModule, appComponent);
    }

    public Builder purchaseModule(SupplierPresenterFactory purchaseModule) {
      this.purchaseModule = Preconditions.checkNotNull(purchaseModule);
      return this;
    }

    private Builder() {}
  }

  private static final class PurchaseComponentImpl implements PurchaseInjector {
    private final PurchaseComponentImpl purchaseComponentImpl = this;

    private final AppComponent appComponent;

    private final SupplierPresenterFactory purchaseModule;

    /**
     * Fills the seven shared fields first and the presenter last. A null from any getter throws a
     * NullPointerException and stops injection where it is, leaving the fields set before it in
     * place.
     */
    private PurchaseActivity injectPurchaseActivity(PurchaseActivity activity) {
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
      // productListPresenter is declared below this method, but Java lets it be called from here;
      // it is called only after the shared fields are set.
      PurchaseActivityInjector.injectPrimary(activity, productListPresenter());
      return activity;
    }

    /**
     * Positions decide which Scheduler goes where: getMainScheduler becomes the scheduler argument
     * and getIoScheduler the uiScheduler argument. A null from any of the five getters throws
     * before createPresenter runs.
     */
    private ProductListPresenter productListPresenter() {
      return PurchasePresenterFactory.provide(
          purchaseModule,
          Preconditions.checkNotNullFromComponent(appComponent.getMarketplaceRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
    }

    @Override
    public void inject(PurchaseActivity activity) {
      injectPurchaseActivity(activity);
    }

    private PurchaseComponentImpl(SupplierPresenterFactory purchaseModule, AppComponent appComponent) {
      this.appComponent = appComponent;
      this.purchaseModule = purchaseModule;
    }
  }
}
