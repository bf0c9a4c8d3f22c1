package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.npp.NppService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NppServiceFactory implements Provider<NppService> {
  /**
   * Builds the NppService from ChannelServicesAPI and the tracker, the same inputs as the payment
   * and offers services.
   */
  public static NppService provideNppService(ServiceModule instance,
      ChannelServicesAPI channelServicesApi, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideNppService(channelServicesApi, analyticsTracker));
  }
}
