/*
 * Builds a SupplierDetailPresenter by asking a CataloguePresenterFactory2 module to create one
 * from a repository, a scheduler and an analytics tracker. get reads each Provider on every call
 * and forwards the values to the static provide. Components call provide directly.
 */
package app.catalogue.injection;

import analytics.AnalyticsTracker;
import app.marketplace.MarketplaceRepository;
import app.presenters.SupplierDetailPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class SearchSupplierPresenterFactory implements Provider<SupplierDetailPresenter> {
  private final CataloguePresenterFactory2 module;

  private final Provider<MarketplaceRepository> marketplaceRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the module and providers with no null checks; a null one only surfaces when get runs.
   */
  public SearchSupplierPresenterFactory(
      CataloguePresenterFactory2 module,
      Provider<MarketplaceRepository> marketplaceRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.marketplaceRepositoryProvider = marketplaceRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public SupplierDetailPresenter get() {
    return provide(module,
        marketplaceRepositoryProvider.get(),
        schedulerProvider.get(),
        analyticsTrackerProvider.get());
  }

  public static SupplierDetailPresenter provide(CataloguePresenterFactory2 instance,
      MarketplaceRepository marketplaceRepository, Scheduler scheduler,
      AnalyticsTracker analyticsTracker) {
    // Rejects a null result from createPresenter with a NullPointerException, so a non-null
    // presenter is always returned.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(marketplaceRepository,
        scheduler, analyticsTracker));
  }
}
