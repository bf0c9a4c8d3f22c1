/*
 * Creates a SupplierActionsPresenter by asking a CategoryPresenterFactory module to build it from
 * a repository, a scheduler and an analytics tracker. get reads each provider fresh on every call
 * and forwards the values to the static provide. Components reach provide directly with their own
 * values.
 */
package app.catalogue.injection;

import analytics.AnalyticsTracker;
import app.marketplace.MarketplaceRepository;
import app.presenters.SupplierActionsPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class CategorySuppliersPresenterFactory
    implements Provider<SupplierActionsPresenter> {
  private final CategoryPresenterFactory module;

  private final Provider<MarketplaceRepository> marketplaceRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Providers are kept as given with no null checks; a null provider fails only once get uses it.
   */
  public CategorySuppliersPresenterFactory(
      CategoryPresenterFactory module,
      Provider<MarketplaceRepository> marketplaceRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.marketplaceRepositoryProvider = marketplaceRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public SupplierActionsPresenter get() {
    return provide(
        module,
        marketplaceRepositoryProvider.get(),
        schedulerProvider.get(),
        analyticsTrackerProvider.get());
  }

  public static SupplierActionsPresenter provide(
      CategoryPresenterFactory instance,
      MarketplaceRepository marketplaceRepository,
      Scheduler scheduler,
      AnalyticsTracker analyticsTracker) {
    // A null createPresenter result becomes a NullPointerException here, so provide never returns
    // null.
    return Preconditions.checkNotNullFromProvides(
        instance.createPresenter(marketplaceRepository, scheduler, analyticsTracker));
  }
}
