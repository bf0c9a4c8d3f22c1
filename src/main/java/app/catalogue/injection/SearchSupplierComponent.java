/*
 * Wires a SearchSupplierActivity with its shared services and a SupplierDetailPresenter. Unlike
 * the module in the other components, the CataloguePresenterFactory2 module is optional here:
 * build creates a default one when the caller gave none. The AppComponent stays required. Each
 * inject writes seven services from the AppComponent into the activity, then sets a presenter from
 * SearchSupplierPresenterFactory.provide. The presenter is rebuilt on every inject.
 */
package app.catalogue.injection;

import app.di6.AppComponent;
import app.presenters.SupplierDetailPresenter;
import au.com.valrevan.marketplace.catalogue.view.activity.SearchSupplierActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import solnovio.SearchSupplierActivityInjector;

public final class SearchSupplierComponent {

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private CataloguePresenterFactory2 searchSupplierModule;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only appComponent is checked here; a null one makes build throw an IllegalStateException. A
     * default module is stored in the builder, so a later build on the same builder reuses that
     * instance.
     */
    public SearchSupplierInjector build() {
      // The module has a default constructor, so it is created when not supplied
      if (searchSupplierModule == null) {
        searchSupplierModule = new CataloguePresenterFactory2();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchSupplierComponentImpl(searchSupplierModule, appComponent);
    }

    /**
     * Null is refused at once, so passing null cannot be used to get the default module; leave the
     * setter uncalled for that.
     */
    public Builder searchSupplierModule(CataloguePresenterFactory2 searchSupplierModule) {
      this.searchSupplierModule = Preconditions.checkNotNull(searchSupplierModule);
      return this;
    }

    private Builder() {}
  }

  private static final class SearchSupplierComponentImpl implements SearchSupplierInjector {
    private final SearchSupplierComponentImpl searchSupplierComponentImpl = this;

    private final AppComponent appComponent;

    private final CataloguePresenterFactory2 searchSupplierModule;

    /**
     * Sets the seven shared fields in a fixed order, then the presenter. A getter returning null
     * throws a NullPointerException part way through, and the fields already written stay in
     * place.
     */
    private SearchSupplierActivity injectSearchSupplierActivity(SearchSupplierActivity activity) {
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
      SearchSupplierActivityInjector.injectPrimary(activity, supplierDetailPresenter());
      return activity;
    }

    /**
     * Reads the repository, main scheduler and analytics tracker from the AppComponent on every
     * call. It passes them with the module to provide, so each inject gets a fresh presenter. A
     * null getter result throws before createPresenter runs.
     */
    private SupplierDetailPresenter supplierDetailPresenter() {
      return SearchSupplierPresenterFactory.provide(
          searchSupplierModule,
          Preconditions.checkNotNullFromComponent(appComponent.getMarketplaceRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(SearchSupplierActivity activity) {
      injectSearchSupplierActivity(activity);
    }

    private SearchSupplierComponentImpl(
        CataloguePresenterFactory2 searchSupplierModule, AppComponent appComponent) {
      this.appComponent = appComponent;
      this.searchSupplierModule = searchSupplierModule;
    }
  }
}
