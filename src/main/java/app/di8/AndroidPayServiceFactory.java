/*
 * Builds an AndroidPayService for injection by asking ServiceModule for one, using a
 * ChannelServicesAPI and an AnalyticsTracker taken from two providers. The constructor and create
 * only store the providers, and nothing is fetched until get runs. get then resolves both
 * providers and hands the values to the static provideAndroidPayService.
 */
package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.androidpay.AndroidPayService;

import javax.inject.Provider;

public final class AndroidPayServiceFactory implements Provider {
   private final ServiceModule module;
   private final Provider<ChannelServicesAPI> channelServicesProvider;
   /**
    * Despite its name, this provider yields the AnalyticsTracker that is passed as the second
    * module argument.
    */
   private final Provider<AnalyticsTracker> configProvider;

   public AndroidPayServiceFactory(ServiceModule module, Provider<ChannelServicesAPI> channelServicesProvider, Provider<AnalyticsTracker> configProvider) {
      this.module = module;
      this.channelServicesProvider = channelServicesProvider;
      this.configProvider = configProvider;
   }

   public static AndroidPayServiceFactory create(ServiceModule module, Provider<ChannelServicesAPI> channelServicesProvider, Provider<AnalyticsTracker> configProvider) {
      return new AndroidPayServiceFactory(module, channelServicesProvider, configProvider);
   }

   public static AndroidPayService provideAndroidPayService(ServiceModule module, ChannelServicesAPI channelServicesApi, AnalyticsTracker analyticsTracker) {
      // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
      // never hands out a null service.
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAndroidPayService(channelServicesApi, analyticsTracker));
   }

   @Override
   public AndroidPayService get() {
      // Both providers are resolved again on every call, left to right, so each get calls the
      // module anew; the factory itself keeps no built service.
      return provideAndroidPayService(this.module, this.channelServicesProvider.get(), this.configProvider.get());
   }
}
