package app.directdebit;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.payments.PayeeRepository;

import app.rx.SchedulerProvider;

import accounts.AccountRepository;

import javax.inject.Provider;

/**
 * Builds a new DirectDebitViewModel on every get(), resolving all five dependencies from their
 * providers at that moment.
 */
public final class ReportServiceFactory implements Provider {
  private final Provider<AnalyticsTracker> sourceProvider;

  private final Provider<SchedulerProvider> ledgerProvider;

  private final Provider<UserRepository> clientProvider;

  private final Provider<PayeeRepository> cacheProvider;

  private final Provider<AccountRepository> settingsProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public ReportServiceFactory(Provider<AnalyticsTracker> sourceProvider,
      Provider<SchedulerProvider> ledgerProvider, Provider<UserRepository> clientProvider,
      Provider<PayeeRepository> cacheProvider, Provider<AccountRepository> settingsProvider) {
    this.sourceProvider = sourceProvider;
    this.ledgerProvider = ledgerProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same parameters in the same order.
   */
  public static ReportServiceFactory create(Provider<AnalyticsTracker> sourceProvider,
      Provider<SchedulerProvider> ledgerProvider, Provider<UserRepository> clientProvider,
      Provider<PayeeRepository> cacheProvider, Provider<AccountRepository> settingsProvider) {
    return new ReportServiceFactory(sourceProvider, ledgerProvider, clientProvider, cacheProvider, settingsProvider);
  }

  /**
   * Takes values that are already resolved, so no provider is involved; the argument order matches
   * the view model's constructor.
   */
  public static DirectDebitViewModel newInstance(AnalyticsTracker analyticsTracker,
      SchedulerProvider schedulerProvider, UserRepository userRepository,
      PayeeRepository payeeRepository, AccountRepository accountRepository) {
    return new DirectDebitViewModel(analyticsTracker, schedulerProvider, userRepository, payeeRepository, accountRepository);
  }

  @Override
  public DirectDebitViewModel get() {
    // Each provider is queried exactly once per call, in parameter order.
    return newInstance(sourceProvider.get(), ledgerProvider.get(), clientProvider.get(), cacheProvider.get(), settingsProvider.get());
  }
}
