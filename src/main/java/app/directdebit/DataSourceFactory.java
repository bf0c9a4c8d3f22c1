package app.directdebit;

import analytics.AnalyticsTracker;

import app.payments.PayeeRepository;

import app.rx.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds a new PayeeFormViewModel on every get(), resolving its three dependencies from their
 * providers.
 */
public final class DataSourceFactory implements Provider {
  private final Provider<AnalyticsTracker> sourceProvider;

  private final Provider<SchedulerProvider> ledgerProvider;

  private final Provider<PayeeRepository> cacheProvider;

  public DataSourceFactory(Provider<AnalyticsTracker> sourceProvider,
      Provider<SchedulerProvider> ledgerProvider, Provider<PayeeRepository> cacheProvider) {
    this.sourceProvider = sourceProvider;
    this.ledgerProvider = ledgerProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static equivalent of the constructor, with parameters in the same order.
   */
  public static DataSourceFactory create(Provider<AnalyticsTracker> sourceProvider,
      Provider<SchedulerProvider> ledgerProvider, Provider<PayeeRepository> cacheProvider) {
    return new DataSourceFactory(sourceProvider, ledgerProvider, cacheProvider);
  }

  /**
   * Takes values that are already resolved; the order matches the view model's constructor.
   */
  public static PayeeFormViewModel newInstance(AnalyticsTracker analyticsTracker,
      SchedulerProvider schedulerProvider, PayeeRepository payeeRepository) {
    return new PayeeFormViewModel(analyticsTracker, schedulerProvider, payeeRepository);
  }

  @Override
  public PayeeFormViewModel get() {
    // Each provider is queried once per call, in parameter order.
    return newInstance(sourceProvider.get(), ledgerProvider.get(), cacheProvider.get());
  }
}
