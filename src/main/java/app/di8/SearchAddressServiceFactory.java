/*
 * Supplies a SearchAddressService from ServiceModule.provideSearchAddressService. Unlike the
 * payee, permissions and preference factories, the AnalyticsTracker comes first and the
 * ChannelServicesAPI second, both in the providers and in the module call. get() resolves the two
 * providers in that order and routes them through the static provideSearchAddressService, which
 * throws a NullPointerException on a null result.
 */
package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.address.SearchAddressService;

import javax.inject.Provider;

public final class SearchAddressServiceFactory implements Provider<SearchAddressService> {
  private final ServiceModule module;

  /**
   * Yields the AnalyticsTracker, resolved first and passed as the module's first argument.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  private final Provider<ChannelServicesAPI> channelServicesProvider;

  public SearchAddressServiceFactory(ServiceModule module,
                                     Provider<AnalyticsTracker> clockProvider,
                                     Provider<ChannelServicesAPI> channelServicesProvider) {

    this.module = module;
    this.clockProvider = clockProvider;
    this.channelServicesProvider = channelServicesProvider;
  }

  public static SearchAddressServiceFactory create(ServiceModule module,
                                                   Provider<AnalyticsTracker> clockProvider,
                                                   Provider<ChannelServicesAPI> channelServicesProvider) {
    return new SearchAddressServiceFactory(module, clockProvider, channelServicesProvider);
  }

  /**
   * Arguments must stay in tracker-then-API order to match the module call. Only the result is
   * null-checked.
   */
  public static SearchAddressService provideSearchAddressService(ServiceModule module,
                                                                 AnalyticsTracker clock,
                                                                 ChannelServicesAPI api) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchAddressService(clock, api));
  }

  @Override
  public SearchAddressService get() {
    return provideSearchAddressService(module, clockProvider.get(), channelServicesProvider.get());
  }
}
