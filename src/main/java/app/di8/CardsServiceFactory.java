/*
 * Returns a CardsService created by ServiceModule.provideCardsService from a ChannelServicesAPI
 * and an AnalyticsTracker. The factory stores the module and both providers. get() resolves them
 * and calls the static provideCardsService, which can also be used with values already resolved.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.card.CardsService;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CardsServiceFactory implements Provider {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesAPIProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public CardsServiceFactory(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.channelServicesAPIProvider = channelServicesAPIProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static CardsServiceFactory create(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new CardsServiceFactory(module, channelServicesAPIProvider, analyticsTrackerProvider);
  }

  public static CardsService provideCardsService(ServiceModule instance, 
      ChannelServicesAPI channelServicesAPI,
      AnalyticsTracker analyticsTracker) {
    // Dagger's checkNotNullFromProvides throws NullPointerException on a null module result
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideCardsService(channelServicesAPI, analyticsTracker));
  }

  @Override
  public CardsService get() {
    // Neither provider is cached here; both are queried afresh on every call.
    return provideCardsService(module, channelServicesAPIProvider.get(), 
        analyticsTrackerProvider.get());
  }
}
