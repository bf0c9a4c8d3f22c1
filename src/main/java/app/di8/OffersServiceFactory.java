/*
 * Supplies an OffersService by passing a ChannelServicesAPI and an AnalyticsTracker to
 * ServiceModule.provideOffersService. It takes the same inputs as NppServiceFactory and
 * PaymentServiceFactory and differs only in the module method it calls. Every get() resolves both
 * providers and calls the module again.
 */
package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.offers.OffersService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OffersServiceFactory implements Provider<OffersService> {
  private final ServiceModule networkModule;

  private final Provider<ChannelServicesAPI> channelServicesApi;

  private final Provider<AnalyticsTracker> analyticsTracker;

  public OffersServiceFactory(ServiceModule networkModule,
      Provider<ChannelServicesAPI> channelServicesApi,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.networkModule = networkModule;
    this.channelServicesApi = channelServicesApi;
    this.analyticsTracker = analyticsTracker;
  }

  public static OffersServiceFactory create(ServiceModule networkModule,
      Provider<ChannelServicesAPI> channelServicesApi,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new OffersServiceFactory(networkModule, channelServicesApi, analyticsTracker);
  }

  public static OffersService provideOffersService(ServiceModule instance,
      ChannelServicesAPI channelServicesApi, AnalyticsTracker analyticsTracker) {
    // The module result is null-checked and a null throws NullPointerException, while null inputs
    // are forwarded unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideOffersService(channelServicesApi, analyticsTracker));
  }

  @Override
  public OffersService get() {
    return provideOffersService(networkModule, channelServicesApi.get(), analyticsTracker.get());
  }
}
