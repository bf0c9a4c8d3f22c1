package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.TermDepositApplicationPresenter;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

/**
 * Builds a TermDepositApplicationPresenter from seven providers, resolving each again on every
 * get().
 */
public final class TermDepositApplicationPresenterFactory implements Provider {
  private final Provider<AnalyticsTracker> helperProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<String> idProvider;

  private final Provider<BehaviorSubject<String>> settingsProvider;

  private final Provider<TermDepositService> controllerProvider;

  private final Provider<ResourceProvider> contextProvider;

  public TermDepositApplicationPresenterFactory(Provider<AnalyticsTracker> helperProvider, Provider<Scheduler> subscribeSchedulerProvider,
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
  public TermDepositApplicationPresenter get() {
    // Every call asks each provider for a value and returns a new presenter. Arguments are
    // positional. Swapping the subscribe and observe Schedulers would compile, because both have
    // the same type.
    return newInstance(helperProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get(), idProvider.get(), settingsProvider.get(), controllerProvider.get(), contextProvider.get());
  }

  /**
   * Keeps the providers without resolving them. Nothing is created until get() runs.
   */
  public static TermDepositApplicationPresenterFactory create(Provider<AnalyticsTracker> helperProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<String> idProvider, Provider<BehaviorSubject<String>> settingsProvider,
      Provider<TermDepositService> controllerProvider, Provider<ResourceProvider> contextProvider) {
    return new TermDepositApplicationPresenterFactory(helperProvider, subscribeSchedulerProvider, observeSchedulerProvider, idProvider, settingsProvider, controllerProvider, contextProvider);
  }

  /**
   * Builds directly from resolved values. The order must follow the presenter's constructor:
   * tracker, subscribe scheduler, observe scheduler, id, subject, service, strings.
   */
  public static TermDepositApplicationPresenter newInstance(AnalyticsTracker helper,
      Scheduler subscribeScheduler, Scheduler observeScheduler, String id, BehaviorSubject<String> settings,
      TermDepositService controller, ResourceProvider context) {
    return new TermDepositApplicationPresenter(helper, subscribeScheduler, observeScheduler, id, settings, controller, context);
  }
}
