/*
 * Supplies a new InterestOptionsViewModel each time get() is called, using seven injected
 * providers. The constructor and the static create() both just store the providers. get() resolves
 * them left to right in field order and forwards the values to newInstance(), the only code that
 * calls the view model's constructor. The argument list matches
 * TermDepositAccountViewModelFactory's exactly; only the class built differs.
 */
package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.InterestOptionsViewModel;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class InterestOptionsViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<String> productIdProvider;

  /**
   * Yields the application id as a BehaviorSubject<String>, whereas the product id arrives as a
   * plain String from productIdProvider.
   */
  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  private final Provider<TermDepositService> termDepositRepositoryProvider;

  /**
   * Supplies the ResourceProvider passed as the last constructor argument.
   */
  private final Provider<ResourceProvider> stringProviderProvider;

  /**
   * Holds references only; no provider is queried here, so a null provider surfaces as a
   * NullPointerException on the first get(), not at construction.
   */
  public InterestOptionsViewModelFactory(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<String> productIdProvider,
      Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
      Provider<TermDepositService> termDepositRepositoryProvider, Provider<ResourceProvider> stringProviderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.productIdProvider = productIdProvider;
    this.applicationIdSubjectProvider = applicationIdSubjectProvider;
    this.termDepositRepositoryProvider = termDepositRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public InterestOptionsViewModel get() {
    // Each call yields a new view model built from fresh provider values. Arguments are
    // positional. UI and IO Schedulers share a type, so their order is not checked by
    // the compiler.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), productIdProvider.get(), applicationIdSubjectProvider.get(), termDepositRepositoryProvider.get(), stringProviderProvider.get());
  }

  /**
   * Equivalent to the constructor, with no extra checks or caching.
   */
  public static InterestOptionsViewModelFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<String> productIdProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
      Provider<TermDepositService> termDepositRepositoryProvider, Provider<ResourceProvider> stringProviderProvider) {
    return new InterestOptionsViewModelFactory(analyticsProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositRepositoryProvider, stringProviderProvider);
  }

  /**
   * Builds from already resolved values. The order must match InterestOptionsViewModel's
   * constructor, ending with the service and the ResourceProvider.
   */
  public static InterestOptionsViewModel newInstance(AnalyticsTracker analytics, Scheduler uiScheduler,
      Scheduler ioScheduler, String productId, BehaviorSubject<String> applicationIdSubject,
      TermDepositService termDepositRepository, ResourceProvider stringProvider) {
    // A direct new on each call, so two calls with the same arguments still give two distinct view
    // models.
    return new InterestOptionsViewModel(analytics, uiScheduler, ioScheduler, productId, applicationIdSubject, termDepositRepository, stringProvider);
  }
}
