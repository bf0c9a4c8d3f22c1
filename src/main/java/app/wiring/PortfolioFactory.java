/*
 * Supplies a WealthTabsBasePresenter from WealthPresenterFactory.createPresenter, given a
 * repository, two Schedulers, a tracker, a default error handler and a StateSource, and rejects a
 * null result. get() resolves the factory and all six inputs from providers on every call. create
 * takes values a caller has already resolved, as WealthAccountComponent does for the portfolio
 * fragment.
 */
package app.wiring;

import analytics.AnalyticsTracker;

import app.common.StateSource;

import app.error.DefaultErrorHandler;

import app.wealth.details.WealthTabsBasePresenter;

import app.wealth.repo.WealthRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class PortfolioFactory implements Provider<WealthTabsBasePresenter> {
  private final Provider<WealthPresenterFactory> module;

  private final Provider<WealthRepository> repositoryProvider;

  /**
   * Third argument; WealthAccountComponent passes mainScheduler here and ioScheduler in the next
   * slot, and the shared Scheduler type means only position keeps them apart.
   */
  private final Provider<Scheduler> streamSchedulerProvider;

  private final Provider<Scheduler> streamSchedulerPolicyProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DefaultErrorHandler> errorHandlerProvider;

  private final Provider<StateSource> stateSourceProvider;

  public PortfolioFactory(Provider<WealthPresenterFactory> module, Provider<WealthRepository> repositoryProvider, Provider<Scheduler> streamSchedulerProvider, Provider<Scheduler> streamSchedulerPolicyProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<StateSource> stateSourceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.streamSchedulerProvider = streamSchedulerProvider;
    this.streamSchedulerPolicyProvider = streamSchedulerPolicyProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.stateSourceProvider = stateSourceProvider;
  }

  @Override
  public WealthTabsBasePresenter get() {
    // Uses createPresenter, whereas the other factories built on WealthPresenterFactory call
    // createBalanceHistoryPresenter, createStatementPresenter and createTransactionPresenter.
    WealthTabsBasePresenter instance = module.get().createPresenter(repositoryProvider.get(), streamSchedulerProvider.get(), streamSchedulerPolicyProvider.get(), analyticsTrackerProvider.get(), errorHandlerProvider.get(), stateSourceProvider.get());
    // Throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  public static WealthTabsBasePresenter create(WealthPresenterFactory module,
      WealthRepository repository, Scheduler streamScheduler, Scheduler streamSchedulerPolicy,
      AnalyticsTracker analyticsTracker, DefaultErrorHandler errorHandler,
      StateSource stateSource) {
    // Same argument order as get(), with already resolved values.
    WealthTabsBasePresenter instance = module.createPresenter(repository, streamScheduler, streamSchedulerPolicy, analyticsTracker, errorHandler, stateSource);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
