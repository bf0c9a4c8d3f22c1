/*
 * Creates AnnouncementService instances through ServiceModule.provideAnnouncementService. Each
 * time get() runs, it feeds the module the ChannelServicesAPI and AnalyticsTracker drawn from the
 * stored providers. Holding providers instead of values defers resolution to the moment a service
 * is requested.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.announcement.AnnouncementService;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AnnouncementServiceFactory implements Provider {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesAPIProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AnnouncementServiceFactory(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.channelServicesAPIProvider = channelServicesAPIProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static AnnouncementServiceFactory create(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AnnouncementServiceFactory(module, channelServicesAPIProvider, 
        analyticsTrackerProvider);
  }

  public static AnnouncementService provideAnnouncementService(ServiceModule instance,
      ChannelServicesAPI channelServicesAPI, AnalyticsTracker analyticsTracker) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so get()
    // either returns a service or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideAnnouncementService(channelServicesAPI,
        analyticsTracker));
  }

  @Override
  public AnnouncementService get() {
    // The API is resolved before the tracker, and both are fetched again on each call.
    return provideAnnouncementService(module, channelServicesAPIProvider.get(), 
        analyticsTrackerProvider.get());
  }
}
