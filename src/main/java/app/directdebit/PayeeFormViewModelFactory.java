/*
 * Creates PayeeFormViewModel objects from three injected providers: analytics tracker, scheduler
 * provider and payee repository. The providers are stored unread by the constructor or by create.
 * Each get() reads one value from each provider and passes them through newInstance, so every call
 * returns a new view model.
 */
package app.directdebit;

import analytics.AnalyticsTracker;

import app.payments.PayeeRepository;

import app.rx.SchedulerProvider;

import javax.inject.Provider;

public final class PayeeFormViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<PayeeRepository> payeeRepositoryProvider;

  public PayeeFormViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<PayeeRepository> payeeRepositoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.payeeRepositoryProvider = payeeRepositoryProvider;
  }

  public static PayeeFormViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<PayeeRepository> payeeRepositoryProvider) {
    return new PayeeFormViewModelFactory(analyticsTrackerProvider, schedulerProviderProvider, payeeRepositoryProvider);
  }

  public static PayeeFormViewModel newInstance(AnalyticsTracker analyticsTracker,
      SchedulerProvider schedulerProvider, PayeeRepository payeeRepository) {
    // The order tracker, schedulers, payee repository matches the view model's constructor.
    return new PayeeFormViewModel(analyticsTracker, schedulerProvider, payeeRepository);
  }

  @Override
  public PayeeFormViewModel get() {
    // The providers are read only here, once each, in the order of newInstance's parameters.
    return newInstance(analyticsTrackerProvider.get(), schedulerProviderProvider.get(), payeeRepositoryProvider.get());
  }
}
