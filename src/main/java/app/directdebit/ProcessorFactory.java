package app.directdebit;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.payments.PayeeRepository;

import app.rx.SchedulerProvider;

import accounts.AccountRepository;

import javax.inject.Provider;

/**
 * Builds a new DirectDebitDetailsViewModel on every get(), resolving all five dependencies from
 * their providers at that moment.
 */
public final class ProcessorFactory implements Provider {
  private final Provider<AnalyticsTracker> sourceProvider;

  private final Provider<SchedulerProvider> ledgerProvider;

  private final Provider<AccountRepository> clientProvider;

  private final Provider<UserRepository> configProvider;

  private final Provider<PayeeRepository> cacheProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public ProcessorFactory(Provider<AnalyticsTracker> sourceProvider,
      Provider<SchedulerProvider> ledgerProvider, Provider<AccountRepository> clientProvider,
      Provider<UserRepository> configProvider, Provider<PayeeRepository> cacheProvider) {
    this.sourceProvider = sourceProvider;
    this.ledgerProvider = ledgerProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same parameters in the same order.
   */
  public static ProcessorFactory create(Provider<AnalyticsTracker> sourceProvider,
      Provider<SchedulerProvider> ledgerProvider, Provider<AccountRepository> clientProvider,
      Provider<UserRepository> configProvider, Provider<PayeeRepository> cacheProvider) {
    return new ProcessorFactory(sourceProvider, ledgerProvider, clientProvider, configProvider, cacheProvider);
  }

  /**
   * Takes values that are already resolved, so no provider is involved; the order matches the view
   * model's constructor.
   */
  public static DirectDebitDetailsViewModel newInstance(AnalyticsTracker analyticsTracker,
      SchedulerProvider schedulerProvider, AccountRepository accountRepository,
      UserRepository userRepository, PayeeRepository payeeRepository) {
    return new DirectDebitDetailsViewModel(analyticsTracker, schedulerProvider, accountRepository, userRepository, payeeRepository);
  }

  @Override
  public DirectDebitDetailsViewModel get() {
    // Each provider is queried exactly once per call, in parameter order.
    return newInstance(sourceProvider.get(), ledgerProvider.get(), clientProvider.get(), configProvider.get(), cacheProvider.get());
  }
}
