package app.directdebit;

import analytics.AnalyticsTracker;

import app.rx.SchedulerProvider;

import accounts.AccountRepository;

import javax.inject.Provider;

/**
 * Builds a new DirectDebitActionViewModel on every get(), resolving its three dependencies from
 * their providers.
 */
public final class RepositoryFactory implements Provider {
  private final Provider<AnalyticsTracker> sourceProvider;

  private final Provider<SchedulerProvider> ledgerProvider;

  private final Provider<AccountRepository> clientProvider;

  public RepositoryFactory(Provider<AnalyticsTracker> sourceProvider,
      Provider<SchedulerProvider> ledgerProvider, Provider<AccountRepository> clientProvider) {
    this.sourceProvider = sourceProvider;
    this.ledgerProvider = ledgerProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Static equivalent of the constructor, with parameters in the same order.
   */
  public static RepositoryFactory create(Provider<AnalyticsTracker> sourceProvider,
      Provider<SchedulerProvider> ledgerProvider, Provider<AccountRepository> clientProvider) {
    return new RepositoryFactory(sourceProvider, ledgerProvider, clientProvider);
  }

  /**
   * Takes values that are already resolved; the order matches the view model's constructor.
   */
  public static DirectDebitActionViewModel newInstance(AnalyticsTracker analyticsTracker,
      SchedulerProvider schedulerProvider, AccountRepository accountRepository) {
    return new DirectDebitActionViewModel(analyticsTracker, schedulerProvider, accountRepository);
  }

  @Override
  public DirectDebitActionViewModel get() {
    // Each provider is queried once per call, in parameter order.
    return newInstance(sourceProvider.get(), ledgerProvider.get(), clientProvider.get());
  }
}
