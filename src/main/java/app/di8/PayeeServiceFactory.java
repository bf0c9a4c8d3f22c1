/*
 * Supplies a PayeeService built by ServiceModule.providePayeeService from a ChannelServicesAPI and
 * an AnalyticsTracker. get() resolves the API provider first and the tracker second, then forwards
 * both to the static providePayeeService. That method makes the module call and turns a null
 * result into a NullPointerException. The same pair of inputs and flow appears in the permissions
 * and preference factories.
 */
package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.payee.PayeeService;

import javax.inject.Provider;

public final class PayeeServiceFactory implements Provider<PayeeService> {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesProvider;

  /**
   * Yields the AnalyticsTracker, the second module argument, resolved after the API.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  public PayeeServiceFactory(ServiceModule module,
                             Provider<ChannelServicesAPI> channelServicesProvider,
                             Provider<AnalyticsTracker> clockProvider) {

    this.module = module;
    this.channelServicesProvider = channelServicesProvider;
    this.clockProvider = clockProvider;
  }

  public static PayeeServiceFactory create(ServiceModule module,
                                           Provider<ChannelServicesAPI> channelServicesProvider,
                                           Provider<AnalyticsTracker> clockProvider) {
    return new PayeeServiceFactory(module, channelServicesProvider, clockProvider);
  }

  /**
   * Passes the API and tracker to the module in that order. Only the returned service is
   * null-checked, through Dagger's checkNotNullFromProvides.
   */
  public static PayeeService providePayeeService(ServiceModule module,
                                                 ChannelServicesAPI api,
                                                 AnalyticsTracker clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePayeeService(api, clock));
  }

  @Override
  public PayeeService get() {
    return providePayeeService(module, channelServicesProvider.get(), clockProvider.get());
  }
}
