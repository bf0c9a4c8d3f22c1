/*
 * Creates DirectDebitViewModel objects from five injected providers: analytics tracker, scheduler
 * provider, user repository, payee repository and account repository. The constructor and create
 * only keep the providers. get() reads one value from each provider and forwards them through
 * newInstance to the view model's constructor, so each call yields a new view model. newInstance
 * lets callers that already hold the values skip the providers.
 */
package app.directdebit;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.payments.PayeeRepository;

import app.rx.SchedulerProvider;

import accounts.AccountRepository;

import javax.inject.Provider;

/**
 * The account repository is the last dependency here but the third in
 * DirectDebitDetailsViewModelFactory. Keep this in mind when copying argument lists between the
 * two.
 */
public final class DirectDebitViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PayeeRepository> payeeRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public DirectDebitViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PayeeRepository> payeeRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.payeeRepositoryProvider = payeeRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static DirectDebitViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PayeeRepository> payeeRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider) {
    return new DirectDebitViewModelFactory(analyticsTrackerProvider, schedulerProviderProvider, userRepositoryProvider, payeeRepositoryProvider, accountRepositoryProvider);
  }

  public static DirectDebitViewModel newInstance(AnalyticsTracker analyticsTracker,
      SchedulerProvider schedulerProvider, UserRepository userRepository,
      PayeeRepository payeeRepository, AccountRepository accountRepository) {
    // The parameter order is tracker, schedulers, user, payee, account, and it passes straight
    // through to the constructor.
    return new DirectDebitViewModel(analyticsTracker, schedulerProvider, userRepository, payeeRepository, accountRepository);
  }

  @Override
  public DirectDebitViewModel get() {
    // Every provider is asked for a value once per call, in the same order as newInstance's
    // parameters.
    return newInstance(analyticsTrackerProvider.get(), schedulerProviderProvider.get(), userRepositoryProvider.get(), payeeRepositoryProvider.get(), accountRepositoryProvider.get());
  }
}
