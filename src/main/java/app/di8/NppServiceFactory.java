/*
 * Supplies an NppService from a ChannelServicesAPI and an AnalyticsTracker via
 * ServiceModule.provideNppService. It is built through its constructor, and each get() resolves
 * both providers, API first, then calls the module again.
 */
package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.npp.NppService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NppServiceFactory implements Provider<NppService> {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesApiProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NppServiceFactory(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesApiProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.channelServicesApiProvider = channelServicesApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public NppService get() {
    return provideNppService(module, channelServicesApiProvider.get(), analyticsTrackerProvider.get());
  }

  public static NppService provideNppService(ServiceModule instance,
      ChannelServicesAPI channelServicesApi, AnalyticsTracker analyticsTracker) {
    // A null result throws NullPointerException, so consumers never receive a null NppService from
    // this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideNppService(channelServicesApi, analyticsTracker));
  }
}
