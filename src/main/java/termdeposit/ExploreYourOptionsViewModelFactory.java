/*
 * Builds an ExploreYourOptionsViewModel from eight injected dependencies. The constructor, or the
 * equivalent static create(), keeps one provider per dependency without resolving any of them.
 * get() later asks each provider for a value and passes the results, in constructor order, to
 * newInstance(), the only place that calls new. The factory holds no state beyond the eight
 * providers, so whether two view models share a dependency depends on how each provider is bound.
 */
package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.ExploreYourOptionsViewModel;

import app.common.StateSource;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class ExploreYourOptionsViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<String> productIdProvider;

  /**
   * Unlike productIdProvider, which yields a plain String, this supplies a
   * BehaviorSubject<String>, so the view model receives the subject object itself rather than a
   * single value.
   */
  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  private final Provider<TermDepositService> termDepositRepositoryProvider;

  /**
   * The eighth dependency, present here but absent from the other term deposit factories in this
   * package.
   */
  private final Provider<StateSource> stateSourceProvider;

  private final Provider<ResourceProvider> stringProviderProvider;

  /**
   * Stores the providers without calling get() on any of them, so constructing the factory creates
   * no dependencies, and a null provider goes unnoticed until get().
   */
  public ExploreYourOptionsViewModelFactory(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<String> productIdProvider,
      Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
      Provider<TermDepositService> termDepositRepositoryProvider, Provider<StateSource> stateSourceProvider,
      Provider<ResourceProvider> stringProviderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.productIdProvider = productIdProvider;
    this.applicationIdSubjectProvider = applicationIdSubjectProvider;
    this.termDepositRepositoryProvider = termDepositRepositoryProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public ExploreYourOptionsViewModel get() {
    // Each call pulls a value from all eight providers and creates a new view model. Arguments are
    // positional. The UI and IO Schedulers share a type, so swapping them compiles but
    // reverses their roles.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), productIdProvider.get(), applicationIdSubjectProvider.get(), termDepositRepositoryProvider.get(), stateSourceProvider.get(), stringProviderProvider.get());
  }

  /**
   * Static twin of the constructor; it adds no checks or caching, so either route gives an
   * identical factory.
   */
  public static ExploreYourOptionsViewModelFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<String> productIdProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
      Provider<TermDepositService> termDepositRepositoryProvider, Provider<StateSource> stateSourceProvider,
      Provider<ResourceProvider> stringProviderProvider) {
    return new ExploreYourOptionsViewModelFactory(analyticsProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositRepositoryProvider, stateSourceProvider, stringProviderProvider);
  }

  /**
   * Builds directly from resolved values, bypassing the providers.
   */
  public static ExploreYourOptionsViewModel newInstance(AnalyticsTracker analytics, Scheduler uiScheduler,
      Scheduler ioScheduler, String productId, BehaviorSubject<String> applicationIdSubject,
      TermDepositService termDepositRepository, StateSource stateSource, ResourceProvider stringProvider) {
    return new ExploreYourOptionsViewModel(analytics, uiScheduler, ioScheduler, productId, applicationIdSubject, termDepositRepository, stateSource, stringProvider);
  }
}
