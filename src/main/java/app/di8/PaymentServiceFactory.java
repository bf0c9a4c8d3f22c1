/*
 * Supplies the PaymentService that TransferServiceFactory and PaymentRequestFactory take as input,
 * built by ServiceModule.providePaymentService from a ChannelServicesAPI and an AnalyticsTracker.
 * Each get() resolves both providers, API first, and builds anew, so two consumers receive
 * separate results unless the module or an outer scope shares one.
 */
package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.payment.PaymentService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentServiceFactory implements Provider<PaymentService> {
  private final ServiceModule networkModule;

  private final Provider<ChannelServicesAPI> channelServicesApi;

  private final Provider<AnalyticsTracker> analyticsTracker;

  public PaymentServiceFactory(ServiceModule networkModule,
      Provider<ChannelServicesAPI> channelServicesApi,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.networkModule = networkModule;
    this.channelServicesApi = channelServicesApi;
    this.analyticsTracker = analyticsTracker;
  }

  public static PaymentServiceFactory create(ServiceModule networkModule,
      Provider<ChannelServicesAPI> channelServicesApi,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new PaymentServiceFactory(networkModule, channelServicesApi, analyticsTracker);
  }

  public static PaymentService providePaymentService(ServiceModule instance,
      ChannelServicesAPI channelServicesApi, AnalyticsTracker analyticsTracker) {
    // A null module result throws NullPointerException before it can reach those dependent
    // factories.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentService(channelServicesApi, analyticsTracker));
  }

  @Override
  public PaymentService get() {
    return providePaymentService(networkModule, channelServicesApi.get(), analyticsTracker.get());
  }
}
