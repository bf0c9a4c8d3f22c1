package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.InterestOptionsViewModel;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

/**
 * Builds an InterestOptionsViewModel from seven providers, re-resolving each dependency on every
 * get().
 */
public final class InterestOptionsViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> helperProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<String> idProvider;

  private final Provider<BehaviorSubject<String>> settingsProvider;

  private final Provider<TermDepositService> controllerProvider;

  private final Provider<ResourceProvider> contextProvider;

  public InterestOptionsViewModelFactory(Provider<AnalyticsTracker> helperProvider, Provider<Scheduler> subscribeSchedulerProvider,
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
  public InterestOptionsViewModel get() {
    // Each call yields a new view model built from fresh provider values. Arguments are
    // positional. Subscribe and observe Schedulers share a type, so their order is not checked by
    // the compiler.
    return newInstance(helperProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get(), idProvider.get(), settingsProvider.get(), controllerProvider.get(), contextProvider.get());
  }

  /**
   * Only captures the providers. Resolution is deferred until get().
   */
  public static InterestOptionsViewModelFactory create(Provider<AnalyticsTracker> helperProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<String> idProvider, Provider<BehaviorSubject<String>> settingsProvider,
      Provider<TermDepositService> controllerProvider, Provider<ResourceProvider> contextProvider) {
    return new InterestOptionsViewModelFactory(helperProvider, subscribeSchedulerProvider, observeSchedulerProvider, idProvider, settingsProvider, controllerProvider, contextProvider);
  }

  /**
   * Builds from already resolved values. The order must match InterestOptionsViewModel's
   * constructor, ending with the service and the ResourceProvider.
   */
  public static InterestOptionsViewModel newInstance(AnalyticsTracker helper, Scheduler subscribeScheduler,
      Scheduler observeScheduler, String id, BehaviorSubject<String> settings,
      TermDepositService controller, ResourceProvider context) {
    return new InterestOptionsViewModel(helper, subscribeScheduler, observeScheduler, id, settings, controller, context);
  }
}
