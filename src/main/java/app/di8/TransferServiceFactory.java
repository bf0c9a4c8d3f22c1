/*
 * Supplies a TimingPaymentService, one of PaymentRequestFactory's inputs, built by
 * AppModule3.providePaymentTimingRepository from a PaymentService, TimeSource, Cache,
 * SchedulerProvider and AnalyticsTracker. Its PaymentService input is the type
 * PaymentServiceFactory supplies. Nothing is cached here: every get() resolves all five inputs and
 * builds through the module again.
 */
package app.di8;

import analytics.AnalyticsTracker;
import app.cache.Cache;
import app.common.SchedulerProvider;
import app.payments.TimingPaymentService;
import app.time.TimeSource;
import com.valrevan.service.api.payment.PaymentService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransferServiceFactory implements Provider<TimingPaymentService> {
  private final AppModule3 serviceComponent;

  private final Provider<PaymentService> paymentService;

  private final Provider<TimeSource> timeSource;

  private final Provider<Cache> cache;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTracker;

  public TransferServiceFactory(AppModule3 serviceComponent,
      Provider<PaymentService> paymentService, Provider<TimeSource> timeSource,
      Provider<Cache> cache, Provider<SchedulerProvider> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.serviceComponent = serviceComponent;
    this.paymentService = paymentService;
    this.timeSource = timeSource;
    this.cache = cache;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTracker = analyticsTracker;
  }

  public static TransferServiceFactory create(AppModule3 serviceComponent,
      Provider<PaymentService> paymentService, Provider<TimeSource> timeSource,
      Provider<Cache> cache, Provider<SchedulerProvider> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new TransferServiceFactory(serviceComponent, paymentService, timeSource, cache, schedulerProvider, analyticsTracker);
  }

  public static TimingPaymentService provideTransferService(AppModule3 instance,
      PaymentService paymentService, TimeSource timeSource, Cache cache,
      SchedulerProvider schedulerProvider, AnalyticsTracker analyticsTracker) {
    // Arguments go to the module in parameter order; a null result throws NullPointerException,
    // and null inputs are not checked.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentTimingRepository(paymentService, timeSource, cache, schedulerProvider, analyticsTracker));
  }

  @Override
  public TimingPaymentService get() {
    // Providers are asked left to right, payment service first and tracker last; an exception in
    // one stops the rest and the module call.
    return provideTransferService(serviceComponent, paymentService.get(), timeSource.get(), cache.get(), schedulerProvider.get(), analyticsTracker.get());
  }
}
