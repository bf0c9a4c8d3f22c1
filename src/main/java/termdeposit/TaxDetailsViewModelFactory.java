package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.TaxDetailsViewModel;

import app.ntb.data.NtbRepository;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

/**
 * Builds a TaxDetailsViewModel from seven providers. Unlike the sibling factories it takes no id,
 * and it adds an NtbRepository.
 */
public final class TaxDetailsViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> helperProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<BehaviorSubject<String>> settingsProvider;

  private final Provider<TermDepositService> controllerProvider;

  private final Provider<NtbRepository> stateProvider;

  private final Provider<ResourceProvider> contextProvider;

  public TaxDetailsViewModelFactory(Provider<AnalyticsTracker> helperProvider, Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<BehaviorSubject<String>> settingsProvider,
      Provider<TermDepositService> controllerProvider, Provider<NtbRepository> stateProvider,
      Provider<ResourceProvider> contextProvider) {
    this.helperProvider = helperProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.settingsProvider = settingsProvider;
    this.controllerProvider = controllerProvider;
    this.stateProvider = stateProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaxDetailsViewModel get() {
    // Each call resolves every provider and returns a new view model. Arguments are positional.
    // The subscribe Scheduler precedes the observe Scheduler, and a swap would compile unnoticed.
    return newInstance(helperProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get(), settingsProvider.get(), controllerProvider.get(), stateProvider.get(), contextProvider.get());
  }

  /**
   * Stores the providers without resolving any. Resolution happens only in get().
   */
  public static TaxDetailsViewModelFactory create(Provider<AnalyticsTracker> helperProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<BehaviorSubject<String>> settingsProvider,
      Provider<TermDepositService> controllerProvider, Provider<NtbRepository> stateProvider,
      Provider<ResourceProvider> contextProvider) {
    return new TaxDetailsViewModelFactory(helperProvider, subscribeSchedulerProvider, observeSchedulerProvider, settingsProvider, controllerProvider, stateProvider, contextProvider);
  }

  /**
   * Constructs the view model from already resolved values. The order must match
   * TaxDetailsViewModel's constructor: tracker, subscribe scheduler, observe scheduler, subject,
   * service, repository, strings.
   */
  public static TaxDetailsViewModel newInstance(AnalyticsTracker helper, Scheduler subscribeScheduler,
      Scheduler observeScheduler, BehaviorSubject<String> settings, TermDepositService controller,
      NtbRepository state, ResourceProvider context) {
    return new TaxDetailsViewModel(helper, subscribeScheduler, observeScheduler, settings, controller, state, context);
  }
}
