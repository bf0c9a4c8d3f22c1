/*
 * Supplies an AbstractDetailPresenter through WealthPresenterFactory.createTransactionPresenter
 * from a transaction repository, a TimeSource, one Scheduler, a default error handler and a
 * tracker, and rejects a null result. get() resolves all of these from providers on each call, and
 * create takes resolved values. Here the error handler comes before the tracker, the reverse of
 * the other factories in this package.
 */
package app.wiring;

import analytics.AnalyticsTracker;

import app.error.DefaultErrorHandler;

import app.time.TimeSource;

import app.transaction2.TransactionRepository;

import app.wealth.details.AbstractDetailPresenter;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class TransactionsFactory implements Provider<AbstractDetailPresenter> {
  private final Provider<WealthPresenterFactory> module;

  private final Provider<TransactionRepository> repositoryProvider;

  private final Provider<TimeSource> timeSourceProvider;

  /**
   * The only Scheduler this presenter receives; no second scheduler is passed.
   */
  private final Provider<Scheduler> streamSchedulerProvider;

  private final Provider<DefaultErrorHandler> errorHandlerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public TransactionsFactory(Provider<WealthPresenterFactory> module, Provider<TransactionRepository> repositoryProvider, Provider<TimeSource> timeSourceProvider, Provider<Scheduler> streamSchedulerProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.streamSchedulerProvider = streamSchedulerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AbstractDetailPresenter get() {
    // Per call, the factory and then each input are resolved in argument order.
    AbstractDetailPresenter instance = module.get().createTransactionPresenter(repositoryProvider.get(), timeSourceProvider.get(), streamSchedulerProvider.get(), errorHandlerProvider.get(), analyticsTrackerProvider.get());
    // Throws NullPointerException if createTransactionPresenter returned null.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  /**
   * Called by WealthAccountComponent with mainScheduler and timeSource.
   */
  public static AbstractDetailPresenter create(WealthPresenterFactory module,
      TransactionRepository repository, TimeSource timeSource, Scheduler streamScheduler,
      DefaultErrorHandler errorHandler, AnalyticsTracker analyticsTracker) {
    AbstractDetailPresenter instance = module.createTransactionPresenter(repository, timeSource, streamScheduler, errorHandler, analyticsTracker);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
