/*
 * Supplies a TransferPresenter from SmaDetailsPresenterFactory.createPresenter, given a
 * repository, two Schedulers, a tracker and a default error handler, and rejects a null result.
 * get() resolves the factory and every input from providers on each call, and create takes values
 * already resolved. The argument order matches CorporateActionsFactory exactly, though the factory
 * and presenter types differ.
 */
package app.wiring;

import analytics.AnalyticsTracker;

import app.error.DefaultErrorHandler;

import app.wealth.details.TransferPresenter;

import app.wealth.repo.WealthRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SmaPresenterFactory2 implements Provider<TransferPresenter> {
  private final Provider<SmaDetailsPresenterFactory> module;

  private final Provider<WealthRepository> repositoryProvider;

  private final Provider<Scheduler> streamSchedulerProvider;

  /**
   * Fourth argument; it receives the second Scheduler, which SmaComponent supplies as ioScheduler.
   */
  private final Provider<Scheduler> streamSchedulerPolicyProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DefaultErrorHandler> errorHandlerProvider;

  public SmaPresenterFactory2(Provider<SmaDetailsPresenterFactory> module, Provider<WealthRepository> repositoryProvider, Provider<Scheduler> streamSchedulerProvider, Provider<Scheduler> streamSchedulerPolicyProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DefaultErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.streamSchedulerProvider = streamSchedulerProvider;
    this.streamSchedulerPolicyProvider = streamSchedulerPolicyProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public TransferPresenter get() {
    // Each provider is queried once per call, in argument order; nothing is stored between calls.
    TransferPresenter instance = module.get().createPresenter(repositoryProvider.get(), streamSchedulerProvider.get(), streamSchedulerPolicyProvider.get(), analyticsTrackerProvider.get(), errorHandlerProvider.get());
    // Throws NullPointerException if the factory returned null.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  /**
   * Variant for already resolved values. SmaComponent calls it with mainScheduler and
   * ioScheduler, in that order.
   */
  public static TransferPresenter create(SmaDetailsPresenterFactory module,
      WealthRepository repository, Scheduler streamScheduler, Scheduler streamSchedulerPolicy,
      AnalyticsTracker analyticsTracker, DefaultErrorHandler errorHandler) {
    TransferPresenter instance = module.createPresenter(repository, streamScheduler, streamSchedulerPolicy, analyticsTracker, errorHandler);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
