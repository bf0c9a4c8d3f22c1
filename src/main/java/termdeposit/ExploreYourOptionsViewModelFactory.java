package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.ExploreYourOptionsViewModel;

import app.common.StateSource;

import app.termdeposit3.TermDepositService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

/**
 * Builds an ExploreYourOptionsViewModel from eight providers. Besides the common set it also takes
 * a StateSource, and every value is resolved anew on each get().
 */
public final class ExploreYourOptionsViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> helperProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<String> idProvider;

  private final Provider<BehaviorSubject<String>> settingsProvider;

  private final Provider<TermDepositService> presenterProvider;

  private final Provider<StateSource> stateSourceProvider;

  private final Provider<ResourceProvider> propertiesProvider;

  public ExploreYourOptionsViewModelFactory(Provider<AnalyticsTracker> helperProvider, Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<String> idProvider,
      Provider<BehaviorSubject<String>> settingsProvider,
      Provider<TermDepositService> presenterProvider, Provider<StateSource> stateSourceProvider,
      Provider<ResourceProvider> propertiesProvider) {
    this.helperProvider = helperProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.idProvider = idProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public ExploreYourOptionsViewModel get() {
    // Each call pulls a value from all eight providers and creates a new view model. Arguments are
    // positional. The subscribe and observe Schedulers share a type, so swapping them compiles but
    // reverses their roles.
    return newInstance(helperProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get(), idProvider.get(), settingsProvider.get(), presenterProvider.get(), stateSourceProvider.get(), propertiesProvider.get());
  }

  /**
   * Only keeps the providers. None of them is asked for a value until get() runs.
   */
  public static ExploreYourOptionsViewModelFactory create(Provider<AnalyticsTracker> helperProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<String> idProvider, Provider<BehaviorSubject<String>> settingsProvider,
      Provider<TermDepositService> presenterProvider, Provider<StateSource> stateSourceProvider,
      Provider<ResourceProvider> propertiesProvider) {
    return new ExploreYourOptionsViewModelFactory(helperProvider, subscribeSchedulerProvider, observeSchedulerProvider, idProvider, settingsProvider, presenterProvider, stateSourceProvider, propertiesProvider);
  }

  /**
   * Builds directly from resolved values, bypassing the providers. The TermDepositService arrives
   * in the parameter named presenter, and the ResourceProvider in properties.
   */
  public static ExploreYourOptionsViewModel newInstance(AnalyticsTracker helper, Scheduler subscribeScheduler,
      Scheduler observeScheduler, String id, BehaviorSubject<String> settings,
      TermDepositService presenter, StateSource stateSource, ResourceProvider properties) {
    return new ExploreYourOptionsViewModel(helper, subscribeScheduler, observeScheduler, id, settings, presenter, stateSource, properties);
  }
}
