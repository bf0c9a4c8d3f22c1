/*
 * Produces a new TermDepositAccountViewModel on every get() call from seven injected providers.
 * The constructor or create() stores the providers, and get() resolves them only when called, in
 * field order. newInstance() forwards the results to the one constructor call. The dependency list
 * is the same as in InterestOptionsViewModelFactory and the two presenter factories of this
 * package, so a change to one list usually means the same change to the others.
 */
package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.TermDepositAccountViewModel;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class TermDepositAccountViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Pairs with ioSchedulerProvider; both have type Scheduler, so only the field names tell them
   * apart.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * The product id arrives as a plain String, while the application id comes separately as a
   * BehaviorSubject<String>.
   */
  private final Provider<String> productIdProvider;

  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  /**
   * Supplies the TermDepositService, the sixth argument.
   */
  private final Provider<TermDepositService> termDepositRepositoryProvider;

  /**
   * Supplies the ResourceProvider given as the final argument.
   */
  private final Provider<ResourceProvider> stringProviderProvider;

  /**
   * Assignment only; a null provider is accepted here and fails only when get() dereferences it.
   */
  public TermDepositAccountViewModelFactory(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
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
  public TermDepositAccountViewModel get() {
    // Each call produces a new view model from fresh provider values. Arguments are positional.
    // The two Scheduler values must stay UI then IO, since a swap still compiles.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), productIdProvider.get(), applicationIdSubjectProvider.get(), termDepositRepositoryProvider.get(), stringProviderProvider.get());
  }

  /**
   * Static equivalent of the constructor with no added behaviour.
   */
  public static TermDepositAccountViewModelFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<String> productIdProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
      Provider<TermDepositService> termDepositRepositoryProvider, Provider<ResourceProvider> stringProviderProvider) {
    return new TermDepositAccountViewModelFactory(analyticsProvider, uiSchedulerProvider, ioSchedulerProvider, productIdProvider, applicationIdSubjectProvider, termDepositRepositoryProvider, stringProviderProvider);
  }

  /**
   * Builds from already resolved values. The parameter order must match
   * TermDepositAccountViewModel's constructor, with the service and the ResourceProvider last.
   */
  public static TermDepositAccountViewModel newInstance(AnalyticsTracker analytics, Scheduler uiScheduler,
      Scheduler ioScheduler, String productId, BehaviorSubject<String> applicationIdSubject,
      TermDepositService termDepositRepository, ResourceProvider stringProvider) {
    // Nothing is cached, so each call returns a distinct view model even when the arguments are
    // the same objects.
    return new TermDepositAccountViewModel(analytics, uiScheduler, ioScheduler, productId, applicationIdSubject, termDepositRepository, stringProvider);
  }
}
