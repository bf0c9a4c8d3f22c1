/*
 * Wires a CatalogueActivity with its shared services and a TransactionPresenter built by an
 * ArchiveFeaturePresenterFactory module. The Builder must receive both the module and an
 * AppComponent before build returns a CatalogueInjector. Each inject fills seven view fields from
 * the AppComponent, then asks CataloguePresenterFactory.provide for a presenter made from six more
 * AppComponent values. No service or presenter is cached in the component, so each inject reads
 * the AppComponent again and builds a new presenter.
 */
package app.catalogue.injection;

import app.di6.AppComponent;
import app.presenters.TransactionPresenter;
import au.com.valrevan.marketplace.catalogue.view.activity.CatalogueActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import solnovio.CatalogueActivityInjector;

public final class CatalogueComponent {

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ArchiveFeaturePresenterFactory catalogueModule;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with an IllegalStateException when either catalogueModule or appComponent was never
     * set; the module check runs first, so if both are missing the message names the module.
     */
    public CatalogueInjector build() {
      Preconditions.checkBuilderRequirement(catalogueModule, ArchiveFeaturePresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CatalogueComponentImpl(catalogueModule, appComponent);
    }

    /**
     * This setter sits after build but may be called at any point before it; null is refused at
     * once.
     */
    public Builder catalogueModule(ArchiveFeaturePresenterFactory catalogueModule) {
      this.catalogueModule = Preconditions.checkNotNull(catalogueModule);
      return this;
    }

    private Builder() {}
  }

  private static final class CatalogueComponentImpl implements CatalogueInjector {
    private final CatalogueComponentImpl catalogueComponentImpl = this;

    private final AppComponent appComponent;

    private final ArchiveFeaturePresenterFactory catalogueModule;

    /**
     * The two Scheduler arguments are matched by position only: getMainScheduler fills the
     * scheduler parameter of provide and getIoScheduler fills uiScheduler. Swapping the two lines
     * would still compile. A null from any getter stops injection with a NullPointerException.
     */
    private TransactionPresenter transactionPresenter() {
      return CataloguePresenterFactory.provide(
          catalogueModule,
          Preconditions.checkNotNullFromComponent(appComponent.getMarketplaceRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
    }

    private CatalogueActivity injectCatalogueActivity(CatalogueActivity activity) {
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
      // Runs last, so the presenter is built only once all seven shared fields are in place; a
      // getter failing above leaves those earlier fields set and no presenter.
      CatalogueActivityInjector.injectPrimary(activity, transactionPresenter());
      return activity;
    }

    @Override
    public void inject(CatalogueActivity activity) {
      injectCatalogueActivity(activity);
    }

    private CatalogueComponentImpl(
        ArchiveFeaturePresenterFactory catalogueModule, AppComponent appComponent) {
      this.appComponent = appComponent;
      this.catalogueModule = catalogueModule;
    }
  }
}
