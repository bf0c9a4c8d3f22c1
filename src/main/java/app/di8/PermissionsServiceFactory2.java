/*
 * Supplies a PermissionsService from ServiceModule.providePermissionsService, using a
 * ChannelServicesAPI and an AnalyticsTracker. The constructor and create store the module and both
 * providers. Each get() resolves them, API first, and hands the values to the static
 * providePermissionsService, which calls the module once and rejects a null result with a
 * NullPointerException. No instance is retained between calls.
 */
package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.permission.PermissionsService;

import javax.inject.Provider;

public final class PermissionsServiceFactory2 implements Provider<PermissionsService> {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesProvider;

  /**
   * Yields the AnalyticsTracker passed as the second module argument.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  public PermissionsServiceFactory2(ServiceModule module,
                                    Provider<ChannelServicesAPI> channelServicesProvider,
                                    Provider<AnalyticsTracker> clockProvider) {

    this.module = module;
    this.channelServicesProvider = channelServicesProvider;
    this.clockProvider = clockProvider;
  }

  public static PermissionsServiceFactory2 create(ServiceModule module,
                                                  Provider<ChannelServicesAPI> channelServicesProvider,
                                                  Provider<AnalyticsTracker> clockProvider) {
    return new PermissionsServiceFactory2(module, channelServicesProvider, clockProvider);
  }

  /**
   * Callers holding both values can use this directly. The arguments reach the module unchanged
   * and unchecked, and only the result passes Dagger's null check.
   */
  public static PermissionsService providePermissionsService(ServiceModule module,
                                                             ChannelServicesAPI api,
                                                             AnalyticsTracker clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePermissionsService(api, clock));
  }

  @Override
  public PermissionsService get() {
    return providePermissionsService(module, channelServicesProvider.get(), clockProvider.get());
  }
}
