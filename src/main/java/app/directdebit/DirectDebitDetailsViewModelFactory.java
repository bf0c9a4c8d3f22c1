/*
 * Creates DirectDebitDetailsViewModel objects from five injected providers: analytics tracker,
 * scheduler provider, account repository, user repository and payee repository. The providers are
 * stored as given and are only read inside get(). get() fetches one value from each provider and
 * hands them to newInstance, which calls the view model's constructor. Every get() therefore
 * builds a new view model. newInstance serves callers that already hold all five values.
 */
package app.directdebit;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.payments.PayeeRepository;

import app.rx.SchedulerProvider;

import accounts.AccountRepository;

import javax.inject.Provider;

/**
 * The dependencies match DirectDebitViewModelFactory, but the order differs. Here the account
 * repository comes before the user and payee repositories, while that factory puts it last, so
 * argument lists cannot be moved between the two unchanged.
 */
public final class DirectDebitDetailsViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PayeeRepository> payeeRepositoryProvider;

  public DirectDebitDetailsViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<PayeeRepository> payeeRepositoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.payeeRepositoryProvider = payeeRepositoryProvider;
  }

  public static DirectDebitDetailsViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<PayeeRepository> payeeRepositoryProvider) {
    return new DirectDebitDetailsViewModelFactory(analyticsTrackerProvider, schedulerProviderProvider, accountRepositoryProvider, userRepositoryProvider, payeeRepositoryProvider);
  }

  public static DirectDebitDetailsViewModel newInstance(AnalyticsTracker analyticsTracker,
      SchedulerProvider schedulerProvider, AccountRepository accountRepository,
      UserRepository userRepository, PayeeRepository payeeRepository) {
    // The arguments go to the constructor in the order tracker, schedulers, account, user, payee,
    // which is also the order of this method's parameters.
    return new DirectDebitDetailsViewModel(analyticsTracker, schedulerProvider, accountRepository, userRepository, payeeRepository);
  }

  @Override
  public DirectDebitDetailsViewModel get() {
    // Each provider's get() is called exactly once per view model, left to right in the listed
    // order.
    return newInstance(analyticsTrackerProvider.get(), schedulerProviderProvider.get(), accountRepositoryProvider.get(), userRepositoryProvider.get(), payeeRepositoryProvider.get());
  }
}
