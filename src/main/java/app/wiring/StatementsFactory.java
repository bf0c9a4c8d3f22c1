package app.wiring;

import analytics.AnalyticsTracker;

import app.error.InsuranceErrorHandler;

import app.wealth.details.SelectionPresenter;

import app.wealth.repo.WealthRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import app.statement2.StatementRepository;

/**
 * Supplies a SelectionPresenter through WealthPresenterFactory.createStatementPresenter, which
 * takes a wealth repository, a statement repository, two Schedulers, a tracker and an insurance
 * error handler, and rejects a null result. get() resolves the factory and each input from
 * providers on every call, while create takes resolved values, as WealthAccountComponent does for
 * the statements fragment. Unlike the portfolio and transactions presenters built on the same
 * factory type, this one takes the insurance error handler rather than the default one.
 */
public final class StatementsFactory implements Provider<SelectionPresenter> {
  private final Provider<WealthPresenterFactory> module;

  private final Provider<WealthRepository> repositoryProvider;

  /**
   * Second argument; its type differs from the wealth repository's, so swapping the two would not
   * compile.
   */
  private final Provider<StatementRepository> statementsRepositoryProvider;

  private final Provider<Scheduler> streamSchedulerProvider;

  /**
   * Fourth argument; WealthAccountComponent fills it with ioScheduler and the slot before it with
   * mainScheduler.
   */
  private final Provider<Scheduler> streamSchedulerPolicyProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<InsuranceErrorHandler> insuranceErrorHandlerProvider;

  public StatementsFactory(Provider<WealthPresenterFactory> module, Provider<WealthRepository> repositoryProvider, Provider<StatementRepository> statementsRepositoryProvider, Provider<Scheduler> streamSchedulerProvider, Provider<Scheduler> streamSchedulerPolicyProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<InsuranceErrorHandler> insuranceErrorHandlerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.statementsRepositoryProvider = statementsRepositoryProvider;
    this.streamSchedulerProvider = streamSchedulerProvider;
    this.streamSchedulerPolicyProvider = streamSchedulerPolicyProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.insuranceErrorHandlerProvider = insuranceErrorHandlerProvider;
  }

  @Override
  public SelectionPresenter get() {
    // Resolves the factory, then the six inputs left to right, on every call.
    SelectionPresenter instance = module.get().createStatementPresenter(repositoryProvider.get(), statementsRepositoryProvider.get(), streamSchedulerProvider.get(), streamSchedulerPolicyProvider.get(), analyticsTrackerProvider.get(), insuranceErrorHandlerProvider.get());
    // Throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  public static SelectionPresenter create(WealthPresenterFactory module,
      WealthRepository repository, StatementRepository statementsRepository,
      Scheduler streamScheduler, Scheduler streamSchedulerPolicy, AnalyticsTracker analyticsTracker,
      InsuranceErrorHandler insuranceErrorHandler) {
    SelectionPresenter instance = module.createStatementPresenter(repository, statementsRepository, streamScheduler, streamSchedulerPolicy, analyticsTracker, insuranceErrorHandler);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
