/*
 * Supplies an AssetActionsPresenter from PortfolioPresenterFactory.createPresenter, given a
 * repository, two Schedulers, a tracker and a default error handler, and rejects a null result.
 * get() resolves the factory and each input from providers on every call. create takes values
 * already resolved, as CorporateActionsComponent does.
 */
package app.wiring;

import analytics.AnalyticsTracker;

import app.error.DefaultErrorHandler;

import app.wealth.details.AssetActionsPresenter;

import app.wealth.repo.WealthRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class CorporateActionsFactory implements Provider<AssetActionsPresenter> {
  private final Provider<PortfolioPresenterFactory> module;

  private final Provider<WealthRepository> repositoryProvider;

  /**
   * Third createPresenter argument. CorporateActionsComponent fills it with mainScheduler and the
   * next slot with ioScheduler, an order the compiler cannot enforce since both are Scheduler.
   */
  private final Provider<Scheduler> streamSchedulerProvider;

  private final Provider<Scheduler> streamSchedulerPolicyProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DefaultErrorHandler> errorHandlerProvider;

  public CorporateActionsFactory(Provider<PortfolioPresenterFactory> module, Provider<WealthRepository> repositoryProvider, Provider<Scheduler> streamSchedulerProvider, Provider<Scheduler> streamSchedulerPolicyProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DefaultErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.streamSchedulerProvider = streamSchedulerProvider;
    this.streamSchedulerPolicyProvider = streamSchedulerPolicyProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public AssetActionsPresenter get() {
    // Each provider is called once, in argument order, on every get().
    AssetActionsPresenter instance = module.get().createPresenter(repositoryProvider.get(), streamSchedulerProvider.get(), streamSchedulerPolicyProvider.get(), analyticsTrackerProvider.get(), errorHandlerProvider.get());
    // Throws NullPointerException if the factory returned null.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  public static AssetActionsPresenter create(PortfolioPresenterFactory module,
      WealthRepository repository, Scheduler streamScheduler, Scheduler streamSchedulerPolicy,
      AnalyticsTracker analyticsTracker, DefaultErrorHandler errorHandler) {
    // Same argument order as get(), with no provider lookups.
    AssetActionsPresenter instance = module.createPresenter(repository, streamScheduler, streamSchedulerPolicy, analyticsTracker, errorHandler);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
