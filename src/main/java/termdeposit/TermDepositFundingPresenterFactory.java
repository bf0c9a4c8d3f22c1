/*
 * Supplies a new TermDepositFundingPresenter each time get() is called, built from seven injected
 * providers. The constructor or create() stores the providers unresolved, and get() queries them
 * in field order. newInstance() makes the single constructor call. Apart from the class it builds,
 * it matches TermDepositApplicationPresenterFactory argument for argument.
 */
package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.TermDepositFundingPresenter;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class TermDepositFundingPresenterFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<String> productIdProvider;

  /**
   * The application id comes as a BehaviorSubject<String>, unlike the product id, which is a plain
   * String.
   */
  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  /**
   * Supplies the TermDepositService passed sixth.
   */
  private final Provider<TermDepositService> termDepositRepositoryProvider;

  private final Provider<ResourceProvider> stringProviderProvider;

  /**
   * Assignment only; no provider is touched, so a null one is caught only when get() calls it.
   */
  public TermDepositFundingPresenterFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<String> productIdProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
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
  public TermDepositFundingPresenter get() {
    // Each call asks every provider for a value and builds a new presenter. Arguments are
    // positional. The two Scheduler values go UI first, then IO, and swapping them
    // would still compile.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), productIdProvider.get(), applicationIdSubjectProvider.get(), termDepositRepositoryProvider.get(), stringProviderProvider.get());
  }

  /**
   * Static form of the constructor, with identical behaviour.
   */
  public static TermDepositFundingPresenterFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<String> productIdProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
      Provider<TermDepositService> termDepositRepositoryProvider, Provider<ResourceProvider> stringProviderProvider) {
    return new TermDepositFundingPresenterFactory(analyticsProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositRepositoryProvider, stringProviderProvider);
  }

  /**
   * Builds from already resolved values in the order tracker, UI scheduler, IO scheduler, product
   * id, subject, service, ResourceProvider. This is also the path get() uses, so any new
   * dependency must be added here and in get() together.
   */
  public static TermDepositFundingPresenter newInstance(AnalyticsTracker analytics,
      Scheduler uiScheduler, Scheduler ioScheduler, String productId, BehaviorSubject<String> applicationIdSubject,
      TermDepositService termDepositRepository, ResourceProvider stringProvider) {
    // Nothing is cached, so each call yields a distinct presenter.
    return new TermDepositFundingPresenter(analytics, uiScheduler, ioScheduler, productId, applicationIdSubject, termDepositRepository, stringProvider);
  }
}
