/*
 * Produces a WealthService by calling ServiceModule.provideWealthService with a ChannelServicesAPI
 * and an AnalyticsTracker. The constructor and create keep the module and both providers. get()
 * resolves them and calls the static provideWealthService, which can also be used directly.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.wealth.WealthService;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WealthServiceFactory implements Provider {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesAPIProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public WealthServiceFactory(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.channelServicesAPIProvider = channelServicesAPIProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static WealthServiceFactory create(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new WealthServiceFactory(module, channelServicesAPIProvider, analyticsTrackerProvider);
  }

  public static WealthService provideWealthService(ServiceModule instance, 
     ChannelServicesAPI channelServicesAPI, AnalyticsTracker analyticsTracker) {
    // checkNotNullFromProvides converts a null WealthService from the module into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWealthService(channelServicesAPI, analyticsTracker));
  }

  @Override
  public WealthService get() {
    // Both providers are asked on each call, so the factory holds no previous service.
    return provideWealthService(module, channelServicesAPIProvider.get(), 
        analyticsTrackerProvider.get());
  }
}
