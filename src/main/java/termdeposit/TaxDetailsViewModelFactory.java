/*
 * Creates a TaxDetailsViewModel from seven injected providers each time get() runs. The
 * constructor or the static create() stores the providers unresolved, and get() queries them left
 * to right. newInstance() performs the single constructor call. Unlike the other term deposit
 * factories here, it takes no product id String and adds an NtbRepository, placed after the
 * service and before the ResourceProvider.
 */
package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.TaxDetailsViewModel;

import app.ntb.data.NtbRepository;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class TaxDetailsViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * The only id-related dependency here; it comes as a BehaviorSubject<String> and sits directly
   * after the two Schedulers.
   */
  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  /**
   * Supplies the TermDepositService, passed fifth.
   */
  private final Provider<TermDepositService> termDepositRepositoryProvider;

  /**
   * Supplies the NtbRepository that no other factory in this package passes.
   */
  private final Provider<NtbRepository> newToBankRepositoryProvider;

  /**
   * Supplies the ResourceProvider, always the final constructor argument.
   */
  private final Provider<ResourceProvider> stringProviderProvider;

  /**
   * Only assigns fields, so no provider is called and no view model exists until get(). A null
   * provider is detected only then.
   */
  public TaxDetailsViewModelFactory(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
      Provider<TermDepositService> termDepositRepositoryProvider, Provider<NtbRepository> newToBankRepositoryProvider,
      Provider<ResourceProvider> stringProviderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.applicationIdSubjectProvider = applicationIdSubjectProvider;
    this.termDepositRepositoryProvider = termDepositRepositoryProvider;
    this.newToBankRepositoryProvider = newToBankRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public TaxDetailsViewModel get() {
    // Each call resolves every provider and returns a new view model. Arguments are positional.
    // The UI Scheduler precedes the IO Scheduler, and a swap would compile unnoticed.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), applicationIdSubjectProvider.get(), termDepositRepositoryProvider.get(), newToBankRepositoryProvider.get(), stringProviderProvider.get());
  }

  /**
   * Same result as the constructor, reachable without new.
   */
  public static TaxDetailsViewModelFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
      Provider<TermDepositService> termDepositRepositoryProvider, Provider<NtbRepository> newToBankRepositoryProvider,
      Provider<ResourceProvider> stringProviderProvider) {
    return new TaxDetailsViewModelFactory(analyticsProvider, uiSchedulerProvider, ioSchedulerProvider, applicationIdSubjectProvider, termDepositRepositoryProvider, newToBankRepositoryProvider, stringProviderProvider);
  }

  /**
   * Constructs the view model from already resolved values. The order must match
   * TaxDetailsViewModel's constructor: tracker, UI scheduler, IO scheduler, subject,
   * service, repository, strings.
   */
  public static TaxDetailsViewModel newInstance(AnalyticsTracker analytics, Scheduler uiScheduler,
      Scheduler ioScheduler, BehaviorSubject<String> applicationIdSubject, TermDepositService termDepositRepository,
      NtbRepository newToBankRepository, ResourceProvider stringProvider) {
    // Each call constructs a distinct view model even for identical arguments, since nothing here
    // caches the result.
    return new TaxDetailsViewModel(analytics, uiScheduler, ioScheduler, applicationIdSubject, termDepositRepository, newToBankRepository, stringProvider);
  }
}
