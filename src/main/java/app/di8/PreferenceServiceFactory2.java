/*
 * Supplies a PreferenceService that ServiceModule.providePreferenceService builds from a
 * ChannelServicesAPI and an AnalyticsTracker. get() resolves the two stored providers, API first,
 * and sends the values through the static providePreferenceService. That method makes the one
 * module call and throws a NullPointerException if the module returns null. Every get() repeats
 * both resolutions and the module call.
 */
package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.preference.PreferenceService;

import javax.inject.Provider;

public final class PreferenceServiceFactory2 implements Provider<PreferenceService> {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesProvider;

  /**
   * Yields the AnalyticsTracker that follows the API as the module's second argument.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  public PreferenceServiceFactory2(ServiceModule module,
                                   Provider<ChannelServicesAPI> channelServicesProvider,
                                   Provider<AnalyticsTracker> clockProvider) {

    this.module = module;
    this.channelServicesProvider = channelServicesProvider;
    this.clockProvider = clockProvider;
  }

  public static PreferenceServiceFactory2 create(ServiceModule module,
                                                 Provider<ChannelServicesAPI> channelServicesProvider,
                                                 Provider<AnalyticsTracker> clockProvider) {
    return new PreferenceServiceFactory2(module, channelServicesProvider, clockProvider);
  }

  /**
   * Arguments keep their order on the way to the module. A null argument is not caught here; a
   * null result is caught by checkNotNullFromProvides.
   */
  public static PreferenceService providePreferenceService(ServiceModule module,
                                                           ChannelServicesAPI api,
                                                           AnalyticsTracker clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePreferenceService(api, clock));
  }

  @Override
  public PreferenceService get() {
    return providePreferenceService(module, channelServicesProvider.get(), clockProvider.get());
  }
}
