/*
 * Builds a TripService for injection by passing a ChannelServicesAPI and an AnalyticsTracker to
 * ServiceModule. get resolves both providers on every call and forwards them through the static
 * provideTripService, so each call asks the module again.
 */
package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.trip.TripService;

import javax.inject.Provider;

public final class TripServiceFactory implements Provider {
   private final ServiceModule module;
   private final Provider<ChannelServicesAPI> channelServicesProvider;
   /**
    * Yields the AnalyticsTracker that is passed as the second module argument.
    */
   private final Provider<AnalyticsTracker> configProvider;

   public TripServiceFactory(ServiceModule module, Provider<ChannelServicesAPI> channelServicesProvider, Provider<AnalyticsTracker> configProvider) {
      this.module = module;
      this.channelServicesProvider = channelServicesProvider;
      this.configProvider = configProvider;
   }

   public static TripServiceFactory create(ServiceModule module, Provider<ChannelServicesAPI> channelServicesProvider, Provider<AnalyticsTracker> configProvider) {
      return new TripServiceFactory(module, channelServicesProvider, configProvider);
   }

   public static TripService provideTripService(ServiceModule module, ChannelServicesAPI channelServicesApi, AnalyticsTracker analyticsTracker) {
      // Throws a NullPointerException if the module returns null, so get never returns a null
      // TripService.
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTripService(channelServicesApi, analyticsTracker));
   }

   @Override
   public TripService get() {
      return provideTripService(this.module, this.channelServicesProvider.get(), this.configProvider.get());
   }
}
