/*
 * Wires a CategorySuppliersActivity with its shared services and a SupplierActionsPresenter. A
 * Builder from newBuilder needs a CategoryPresenterFactory module and an AppComponent before build
 * returns a CategorySuppliersInjector. Each inject writes seven services from the AppComponent
 * into the activity through ViewFieldInjector. It then builds the presenter through
 * CategorySuppliersPresenterFactory.provide from three more AppComponent values. Only the
 * builder's two references are kept, so every inject goes back to the AppComponent and gets a new
 * presenter.
 */
package app.catalogue.injection;

import app.di6.AppComponent;
import app.presenters.SupplierActionsPresenter;
import au.com.valrevan.marketplace.catalogue.view.activity.CategorySuppliersActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import solnovio.CategorySuppliersActivityInjector;

public final class CategorySuppliersComponent {

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private CategoryPresenterFactory categorySuppliersModule;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are required: a null categorySuppliersModule or appComponent makes build throw
     * an IllegalStateException, with the module checked first.
     */
    public CategorySuppliersInjector build() {
      Preconditions.checkBuilderRequirement(categorySuppliersModule, CategoryPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CategorySuppliersComponentImpl(categorySuppliersModule, appComponent);
    }

    /**
     * Refuses null with a NullPointerException at once; calling it again overwrites the earlier
     * module.
     */
    public Builder categorySuppliersModule(CategoryPresenterFactory categorySuppliersModule) {
      this.categorySuppliersModule = Preconditions.checkNotNull(categorySuppliersModule);
      return this;
    }

    private Builder() {}
  }

  private static final class CategorySuppliersComponentImpl implements CategorySuppliersInjector {
    private final CategorySuppliersComponentImpl categorySuppliersComponentImpl = this;

    private final AppComponent appComponent;

    private final CategoryPresenterFactory categorySuppliersModule;

    /**
     * Gets the repository, main scheduler and analytics tracker from the AppComponent on each call
     * and hands them to provide with the module. A null getter result throws before
     * createPresenter runs. The presenter is not stored, so repeated injects do not share one.
     */
    private SupplierActionsPresenter supplierActionsPresenter() {
      return CategorySuppliersPresenterFactory.provide(
          categorySuppliersModule,
          Preconditions.checkNotNullFromComponent(appComponent.getMarketplaceRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    private CategorySuppliersActivity injectCategorySuppliersActivity(
        CategorySuppliersActivity activity) {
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
      // The presenter goes in after the shared fields; if a getter above throws, the activity
      // keeps the fields already set and gets no presenter.
      CategorySuppliersActivityInjector.injectPrimary(activity, supplierActionsPresenter());
      return activity;
    }

    @Override
    public void inject(CategorySuppliersActivity activity) {
      injectCategorySuppliersActivity(activity);
    }

    private CategorySuppliersComponentImpl(
        CategoryPresenterFactory categorySuppliersModule, AppComponent appComponent) {
      this.appComponent = appComponent;
      this.categorySuppliersModule = categorySuppliersModule;
    }
  }
}
