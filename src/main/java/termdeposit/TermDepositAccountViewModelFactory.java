package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.TermDepositAccountViewModel;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

/**
 * Builds a TermDepositAccountViewModel from seven providers, re-resolving every dependency on each
 * get().
 */
public final class TermDepositAccountViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> helperProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<String> idProvider;

  private final Provider<BehaviorSubject<String>> settingsProvider;

  private final Provider<TermDepositService> controllerProvider;

  private final Provider<ResourceProvider> contextProvider;

  public TermDepositAccountViewModelFactory(Provider<AnalyticsTracker> helperProvider, Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<String> idProvider,
      Provider<BehaviorSubject<String>> settingsProvider,
      Provider<TermDepositService> controllerProvider, Provider<ResourceProvider> contextProvider) {
    this.helperProvider = helperProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.idProvider = idProvider;
    this.settingsProvider = settingsProvider;
    this.controllerProvider = controllerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TermDepositAccountViewModel get() {
    // Each call produces a new view model from fresh provider values. Arguments are positional.
    // The two Scheduler values must stay subscribe then observe, since a swap still compiles.
    return newInstance(helperProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get(), idProvider.get(), settingsProvider.get(), controllerProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers. Resolution waits for get().
   */
  public static TermDepositAccountViewModelFactory create(Provider<AnalyticsTracker> helperProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<String> idProvider, Provider<BehaviorSubject<String>> settingsProvider,
      Provider<TermDepositService> controllerProvider, Provider<ResourceProvider> contextProvider) {
    return new TermDepositAccountViewModelFactory(helperProvider, subscribeSchedulerProvider, observeSchedulerProvider, idProvider, settingsProvider, controllerProvider, contextProvider);
  }

  /**
   * Builds from already resolved values. The parameter order must match
   * TermDepositAccountViewModel's constructor, with the service and the ResourceProvider last.
   */
  public static TermDepositAccountViewModel newInstance(AnalyticsTracker helper, Scheduler subscribeScheduler,
      Scheduler observeScheduler, String id, BehaviorSubject<String> settings,
      TermDepositService controller, ResourceProvider context) {
    return new TermDepositAccountViewModel(helper, subscribeScheduler, observeScheduler, id, settings, controller, context);
  }
}
