/*
 * Builds a PurchaseBasePresenter by passing five dependencies to a PurchaseProductPresenterFactory
 * module. On each get it reads every Provider and forwards the values to the static provide.
 * Components call provide directly with values taken from their AppComponent. Two parameters share
 * the Scheduler type, so only their positions keep them apart.
 */
package app.catalogue.injection;

import analytics.AnalyticsTracker;
import app.marketplace.MarketplaceRepository;
import app.presenters.PurchaseBasePresenter;
import app.token.TokenProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ConfirmPurchasePresenterFactory implements Provider<PurchaseBasePresenter> {
  private final PurchaseProductPresenterFactory module;

  private final Provider<MarketplaceRepository> marketplaceRepositoryProvider;

  /**
   * Supplies the TokenProvider that provide passes to createPresenter second, after the
   * repository.
   */
  private final Provider<TokenProvider> tokenProvider2Provider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Keeps the module and five providers as given; none is checked for null, so a null one fails
   * only in get.
   */
  public ConfirmPurchasePresenterFactory(
      PurchaseProductPresenterFactory module,
      Provider<MarketplaceRepository> marketplaceRepositoryProvider,
      Provider<TokenProvider> tokenProvider2Provider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.marketplaceRepositoryProvider = marketplaceRepositoryProvider;
    this.tokenProvider2Provider = tokenProvider2Provider;
    this.schedulerProvider = schedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PurchaseBasePresenter get() {
    // Calls all five providers again on every get, in parameter order, so no value is kept between
    // calls.
    return provide(
        module,
        marketplaceRepositoryProvider.get(),
        tokenProvider2Provider.get(),
        schedulerProvider.get(),
        uiSchedulerProvider.get(),
        analyticsTrackerProvider.get());
  }

  public static PurchaseBasePresenter provide(
      PurchaseProductPresenterFactory instance,
      MarketplaceRepository marketplaceRepository,
      TokenProvider tokenProvider2,
      Scheduler scheduler,
      Scheduler uiScheduler,
      AnalyticsTracker analyticsTracker) {
    // createPresenter receives the values in the same order as the parameters of provide. A null
    // result is turned into a NullPointerException, so callers never see a null presenter.
    return Preconditions.checkNotNullFromProvides(
        instance.createPresenter(
            marketplaceRepository,
            tokenProvider2,
            scheduler,
            uiScheduler,
            analyticsTracker));
  }
}
