/*
 * Builds a TransactionPresenter by passing six dependencies to an ArchiveFeaturePresenterFactory
 * module. As a Provider, it pulls each dependency from its own Provider on every get call and
 * passes them to the static provide. Components skip the Provider objects and call provide
 * directly. Two of the dependencies share the Scheduler type, so only their position separates
 * them.
 */
package app.catalogue.injection;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.marketplace.MarketplaceRepository;
import app.presenters.TransactionPresenter;
import app.time.TimeSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class CataloguePresenterFactory implements Provider<TransactionPresenter> {
  private final ArchiveFeaturePresenterFactory module;

  private final Provider<MarketplaceRepository> marketplaceRepositoryProvider;

  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<StateSource> stateSourceProvider;

  /**
   * Stores the module and six providers without null checks; a null one surfaces only when get
   * runs.
   */
  public CataloguePresenterFactory(
      ArchiveFeaturePresenterFactory module,
      Provider<MarketplaceRepository> marketplaceRepositoryProvider,
      Provider<TimeSource> timeSourceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<StateSource> stateSourceProvider) {
    this.module = module;
    this.marketplaceRepositoryProvider = marketplaceRepositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.stateSourceProvider = stateSourceProvider;
  }

  @Override
  public TransactionPresenter get() {
    // Each get calls all six providers again, in argument order, so a provider that makes new
    // objects yields new values on every call.
    return provide(
        module,
        marketplaceRepositoryProvider.get(),
        timeSourceProvider.get(),
        schedulerProvider.get(),
        uiSchedulerProvider.get(),
        analyticsTrackerProvider.get(),
        stateSourceProvider.get());
  }

  public static TransactionPresenter provide(
      ArchiveFeaturePresenterFactory instance,
      MarketplaceRepository marketplaceRepository,
      TimeSource timeSource,
      Scheduler scheduler,
      Scheduler uiScheduler,
      AnalyticsTracker analyticsTracker,
      StateSource stateSource) {
    // Converts a null presenter from createPresenter into a NullPointerException, so a non-null
    // return is guaranteed. The values go to createPresenter in the same order as the parameters
    // of provide.
    return Preconditions.checkNotNullFromProvides(
        instance.createPresenter(
            marketplaceRepository, timeSource, scheduler, uiScheduler, analyticsTracker, stateSource));
  }
}
