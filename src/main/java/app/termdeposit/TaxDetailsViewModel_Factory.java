/*
 * Builds TaxDetailsViewModel objects from seven dependencies: analytics, a UI and an IO scheduler,
 * an application id subject, the term deposit service, the NtbRepository and a resource provider;
 * unlike the other term deposit factories here it takes no product id. The constructor and
 * create() keep the providers, and get() resolves them and forwards them through newInstance() in
 * constructor order.
 */
package app.termdeposit;

import analytics.AnalyticsTracker;
import app.ntb.data.NtbRepository;
import app.termdeposit3.TermDepositService;
import app.util.ResourceProvider;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

import javax.inject.Provider;

/**
 * Supplies a new TaxDetailsViewModel on each get(). It holds providers rather than instances,
 * so each dependency is fetched when a view model is built.
 */
public final class TaxDetailsViewModel_Factory implements Provider<TaxDetailsViewModel> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Shares its type with uiSchedulerProvider, so a swap at the call site compiles; argument
   * position is the only thing marking this one as IO.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  private final Provider<TermDepositService> termDepositRepositoryProvider;

  /**
   * Its NtbRepository is passed to the view model as newToBankRepository.
   */
  private final Provider<NtbRepository> newToBankRepositoryProvider;

  private final Provider<ResourceProvider> stringProviderProvider;

  public TaxDetailsViewModel_Factory(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider, Provider<TermDepositService> termDepositRepositoryProvider, Provider<NtbRepository> newToBankRepositoryProvider, Provider<ResourceProvider> stringProviderProvider) {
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
    // Calls every provider once, in parameter order; if any of them throws, the exception
    // propagates and no view model is made.
    return newInstance(analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), applicationIdSubjectProvider.get(), termDepositRepositoryProvider.get(), newToBankRepositoryProvider.get(), stringProviderProvider.get());
  }

  public static TaxDetailsViewModel_Factory create(Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<BehaviorSubject<String>> applicationIdSubjectProvider, Provider<TermDepositService> termDepositRepositoryProvider, Provider<NtbRepository> newToBankRepositoryProvider, Provider<ResourceProvider> stringProviderProvider) {
    return new TaxDetailsViewModel_Factory(analyticsProvider, uiSchedulerProvider, ioSchedulerProvider, applicationIdSubjectProvider, termDepositRepositoryProvider, newToBankRepositoryProvider, stringProviderProvider);
  }

  /**
   * Builds a view model straight from given values, skipping the providers; keep its order in step
   * with the view model constructor.
   */
  public static TaxDetailsViewModel newInstance(AnalyticsTracker analytics, Scheduler uiScheduler, Scheduler ioScheduler, BehaviorSubject<String> applicationIdSubject, TermDepositService termDepositRepository, NtbRepository newToBankRepository, ResourceProvider stringProvider) {
    return new TaxDetailsViewModel(analytics, uiScheduler, ioScheduler, applicationIdSubject, termDepositRepository, newToBankRepository, stringProvider);
  }
}
