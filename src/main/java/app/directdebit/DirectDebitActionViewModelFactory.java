/*
 * Creates DirectDebitActionViewModel objects from three injected providers: an analytics tracker,
 * a scheduler provider and an account repository. The constructor and create only store the
 * providers and never call them. Each get() reads one value from every provider and passes them to
 * newInstance, so every call returns a new view model. Callers that already hold the three values
 * can call newInstance directly.
 */
package app.directdebit;

import analytics.AnalyticsTracker;

import app.rx.SchedulerProvider;

import accounts.AccountRepository;

import javax.inject.Provider;

public final class DirectDebitActionViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public DirectDebitActionViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<AccountRepository> accountRepositoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Static shorthand for the constructor. It takes the same three providers in the same order.
   */
  public static DirectDebitActionViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<AccountRepository> accountRepositoryProvider) {
    return new DirectDebitActionViewModelFactory(analyticsTrackerProvider, schedulerProviderProvider, accountRepositoryProvider);
  }

  public static DirectDebitActionViewModel newInstance(AnalyticsTracker analyticsTracker,
      SchedulerProvider schedulerProvider, AccountRepository accountRepository) {
    return new DirectDebitActionViewModel(analyticsTracker, schedulerProvider, accountRepository);
  }

  @Override
  public DirectDebitActionViewModel get() {
    // The providers are read here, once each per view model, in the order tracker, schedulers,
    // account repository. Nothing is read when the factory is built.
    return newInstance(analyticsTrackerProvider.get(), schedulerProviderProvider.get(), accountRepositoryProvider.get());
  }
}
