/*
 * Hands out a TwoFaService made by ServiceModule.provideTwoFaService. Only the module and the
 * providers for the ChannelServicesAPI and the analytics tracker are kept. Resolution waits until
 * get(), which routes the two values through the static provideTwoFaService.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.twofa.TwoFaService;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class TwoFaServiceFactory implements Provider {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesAPIProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public TwoFaServiceFactory(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.channelServicesAPIProvider = channelServicesAPIProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static TwoFaServiceFactory create(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new TwoFaServiceFactory(module, channelServicesAPIProvider, analyticsTrackerProvider);
  }

  public static TwoFaService provideTwoFaService(ServiceModule instance,
      ChannelServicesAPI channelServicesAPI, AnalyticsTracker analyticsTracker) {
    // A null from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTwoFaService(channelServicesAPI, analyticsTracker));
  }

  @Override
  public TwoFaService get() {
    // The API provider is read first, then the tracker provider, on each call.
    return provideTwoFaService(module, channelServicesAPIProvider.get(), 
        analyticsTrackerProvider.get());
  }
}
