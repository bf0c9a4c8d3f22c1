/*
 * Supplies a WealthOptionsBasePresenter through
 * WealthPresenterFactory.createBalanceHistoryPresenter, which needs only a Scheduler and an
 * AnalyticsTracker. get() pulls the factory and both inputs from providers on each call, create
 * takes resolved values, and both reject a null presenter.
 */
package app.wiring;

import analytics.AnalyticsTracker;

import app.wealth.details.WealthOptionsBasePresenter;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class BalanceHistoryFactory implements Provider<WealthOptionsBasePresenter> {
  private final Provider<WealthPresenterFactory> module;

  private final Provider<Scheduler> streamSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public BalanceHistoryFactory(Provider<WealthPresenterFactory> module, Provider<Scheduler> streamSchedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.streamSchedulerProvider = streamSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public WealthOptionsBasePresenter get() {
    // Calls createBalanceHistoryPresenter, not createPresenter, on WealthPresenterFactory, the
    // same factory type that PortfolioFactory, StatementsFactory and TransactionsFactory use.
    WealthOptionsBasePresenter instance = module.get().createBalanceHistoryPresenter(streamSchedulerProvider.get(), analyticsTrackerProvider.get());
    // Throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  /**
   * WealthAccountComponent calls this with mainScheduler.
   */
  public static WealthOptionsBasePresenter create(WealthPresenterFactory module,
      Scheduler streamScheduler, AnalyticsTracker analyticsTracker) {
    WealthOptionsBasePresenter instance = module.createBalanceHistoryPresenter(streamScheduler, analyticsTracker);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
