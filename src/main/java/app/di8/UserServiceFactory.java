/*
 * Builds a UserService from ServiceModule.provideUserService, which needs an ApigeeAPI in addition
 * to the ChannelServicesAPI and the analytics tracker used by the other service factories. Three
 * providers are stored. get() resolves them and passes the values, in module parameter order, to
 * the static provideUserService.
 */
package app.di8;

import com.valrevan.service.api.ApigeeAPI;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.user.UserService;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UserServiceFactory implements Provider {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesAPIProvider;

  /**
   * The ApigeeAPI provider is the one dependency this service factory has beyond the channel API
   * and the tracker.
   */
  private final Provider<ApigeeAPI> apigeeAPIProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public UserServiceFactory(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider,
      Provider<ApigeeAPI> apigeeAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.channelServicesAPIProvider = channelServicesAPIProvider;
    this.apigeeAPIProvider = apigeeAPIProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static UserServiceFactory create(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider,
      Provider<ApigeeAPI> apigeeAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new UserServiceFactory(module, channelServicesAPIProvider, apigeeAPIProvider, 
        analyticsTrackerProvider);
  }

  public static UserService provideUserService(ServiceModule instance,
      ChannelServicesAPI channelServicesAPI, ApigeeAPI apigeeAPI,
      AnalyticsTracker analyticsTracker) {
    // The module's result is null-checked, and null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserService(channelServicesAPI, apigeeAPI, 
        analyticsTracker));
  }

  @Override
  public UserService get() {
    // All three providers are resolved again on every call, and nothing is kept between calls.
    return provideUserService(module, channelServicesAPIProvider.get(), apigeeAPIProvider.get(), 
        analyticsTrackerProvider.get());
  }
}
