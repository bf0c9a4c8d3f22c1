/*
 * Builds a new TermDepositApplicationPresenter on each get() call from seven injected providers.
 * The constructor and the static create() only keep the providers. get() resolves them left to
 * right and passes the values to newInstance(), the one place that calls the presenter's
 * constructor. Its dependency list is the same as TermDepositFundingPresenterFactory's. Each
 * presenter gets its own dependency instances only if the providers themselves hand out new ones.
 */
package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.TermDepositApplicationPresenter;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class TermDepositApplicationPresenterFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the Scheduler given second, ahead of the one from ioSchedulerProvider.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<String> productIdProvider;

  /**
   * Delivers the application id as a BehaviorSubject<String> rather than the plain String used for
   * the product id.
   */
  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  /**
   * Supplies the TermDepositService passed sixth.
   */
  private final Provider<TermDepositService> termDepositRepositoryProvider;

  /**
   * Supplies the ResourceProvider, the last argument.
   */
  private final Provider<ResourceProvider> stringProviderProvider;

  /**
   * Stores references only, so creating the factory resolves nothing, and a null provider surfaces
   * as a NullPointerException on the first get().
   */
  public TermDepositApplicationPresenterFactory(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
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
  public TermDepositApplicationPresenter get() {
    // Every call asks each provider for a value and returns a new presenter. Arguments are
    // positional. Swapping the UI and IO Schedulers would compile, because both have
    // the same type.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), productIdProvider.get(), applicationIdSubjectProvider.get(), termDepositRepositoryProvider.get(), stringProviderProvider.get());
  }

  /**
   * Does exactly what the constructor does; no validation or caching is added.
   */
  public static TermDepositApplicationPresenterFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<String> productIdProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
      Provider<TermDepositService> termDepositRepositoryProvider, Provider<ResourceProvider> stringProviderProvider) {
    return new TermDepositApplicationPresenterFactory(analyticsProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositRepositoryProvider, stringProviderProvider);
  }

  /**
   * Builds directly from resolved values. The order must follow the presenter's constructor:
   * tracker, UI scheduler, IO scheduler, product id, subject, service, strings.
   */
  public static TermDepositApplicationPresenter newInstance(AnalyticsTracker analytics,
      Scheduler uiScheduler, Scheduler ioScheduler, String productId, BehaviorSubject<String> applicationIdSubject,
      TermDepositService termDepositRepository, ResourceProvider stringProvider) {
    // A plain new on each call, so the factory never hands out the same presenter twice.
    return new TermDepositApplicationPresenter(analytics, uiScheduler, ioScheduler, productId, applicationIdSubject, termDepositRepository, stringProvider);
  }
}
