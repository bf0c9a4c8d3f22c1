/*
 * Makes an AccountListPresenter by asking an AccountPresenterFactory to create one from a
 * repository, a scheduler and an analytics tracker. get reads each Provider once per call and
 * passes the values to the static provide. Components call provide directly with values they
 * already hold.
 */
package app.catalogue.injection;

import analytics.AnalyticsTracker;
import app.marketplace.MarketplaceRepository;
import app.presenters.AccountListPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class AccountSelectionPresenterFactory implements Provider<AccountListPresenter> {
  private final AccountPresenterFactory module;

  private final Provider<MarketplaceRepository> marketplaceRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * The providers are stored without checks, so a null provider only fails when get calls it.
   */
  public AccountSelectionPresenterFactory(
      AccountPresenterFactory module,
      Provider<MarketplaceRepository> marketplaceRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.marketplaceRepositoryProvider = marketplaceRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AccountListPresenter get() {
    return provide(
        module,
        marketplaceRepositoryProvider.get(),
        schedulerProvider.get(),
        analyticsTrackerProvider.get());
  }

  public static AccountListPresenter provide(
      AccountPresenterFactory instance,
      MarketplaceRepository marketplaceRepository,
      Scheduler scheduler,
      AnalyticsTracker analyticsTracker) {
    // A null result from createPresenter is turned into a NullPointerException here, so callers
    // never receive a null presenter. A null instance fails one step earlier, when createPresenter
    // is invoked on it.
    return Preconditions.checkNotNullFromProvides(
        instance.createPresenter(marketplaceRepository, scheduler, analyticsTracker));
  }
}
