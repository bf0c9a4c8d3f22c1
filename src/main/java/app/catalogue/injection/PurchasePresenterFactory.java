/*
 * Makes a ProductListPresenter by handing five dependencies to a SupplierPresenterFactory module.
 * get pulls a value from each Provider on every call and passes them to the static provide.
 * Components call provide directly with their own values. Two scheduler providers carry the same
 * type.
 */
package app.catalogue.injection;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.marketplace.MarketplaceRepository;
import app.presenters.ProductListPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class PurchasePresenterFactory implements Provider<ProductListPresenter> {
  private final SupplierPresenterFactory module;

  private final Provider<MarketplaceRepository> marketplaceRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * This shares the type Scheduler with schedulerProvider, so a swapped pair compiles without complaint.
   * Argument order is the only guard between them.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<StateSource> stateSourceProvider;

  /**
   * Stores the module and five providers with no null checks; a null provider fails only when get
   * calls it.
   */
  public PurchasePresenterFactory(
      SupplierPresenterFactory module,
      Provider<MarketplaceRepository> marketplaceRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<StateSource> stateSourceProvider) {
    this.module = module;
    this.marketplaceRepositoryProvider = marketplaceRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.stateSourceProvider = stateSourceProvider;
  }

  @Override
  public ProductListPresenter get() {
    // Each get call reads all five providers again in parameter order, so no value is kept between
    // calls.
    return provide(
        module,
        marketplaceRepositoryProvider.get(),
        schedulerProvider.get(),
        uiSchedulerProvider.get(),
        analyticsTrackerProvider.get(),
        stateSourceProvider.get());
  }

  public static ProductListPresenter provide(
      SupplierPresenterFactory instance,
      MarketplaceRepository marketplaceRepository,
      Scheduler scheduler,
      Scheduler uiScheduler,
      AnalyticsTracker analyticsTracker,
      StateSource stateSource) {
    // Passes the values on in parameter order and turns a null from createPresenter into a
    // NullPointerException, so provide never returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.createPresenter(
            marketplaceRepository,
            scheduler,
            uiScheduler,
            analyticsTracker,
            stateSource));
  }
}
