package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.TermDepositFundingPresenter;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

/**
 * Builds a TermDepositFundingPresenter from seven providers. Every dependency is resolved again on
 * each get() call.
 */
public final class TermDepositFundingPresenterFactory implements Provider {
  private final Provider<AnalyticsTracker> helperProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<String> idProvider;

  private final Provider<BehaviorSubject<String>> settingsProvider;

  private final Provider<TermDepositService> servicesProvider;

  private final Provider<ResourceProvider> contextProvider;

  public TermDepositFundingPresenterFactory(Provider<AnalyticsTracker> helperProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<String> idProvider, Provider<BehaviorSubject<String>> settingsProvider,
      Provider<TermDepositService> servicesProvider, Provider<ResourceProvider> contextProvider) {
    this.helperProvider = helperProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.idProvider = idProvider;
    this.settingsProvider = settingsProvider;
    this.servicesProvider = servicesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TermDepositFundingPresenter get() {
    // Each call asks every provider for a value and builds a new presenter. Arguments are
    // positional. The two Scheduler values go subscribe first, then observe, and swapping them
    // would still compile.
    return newInstance(helperProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get(), idProvider.get(), settingsProvider.get(), servicesProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called, so building the factory
   * triggers no dependency creation.
   */
  public static TermDepositFundingPresenterFactory create(Provider<AnalyticsTracker> helperProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<String> idProvider, Provider<BehaviorSubject<String>> settingsProvider,
      Provider<TermDepositService> servicesProvider, Provider<ResourceProvider> contextProvider) {
    return new TermDepositFundingPresenterFactory(helperProvider, subscribeSchedulerProvider, observeSchedulerProvider, idProvider, settingsProvider, servicesProvider, contextProvider);
  }

  /**
   * Builds the presenter from values the caller already holds, skipping the providers. The
   * parameter order must match the presenter's constructor.
   */
  public static TermDepositFundingPresenter newInstance(AnalyticsTracker helper,
      Scheduler subscribeScheduler, Scheduler observeScheduler, String id, BehaviorSubject<String> settings,
      TermDepositService services, ResourceProvider context) {
    return new TermDepositFundingPresenter(helper, subscribeScheduler, observeScheduler, id, settings, services, context);
  }
}
