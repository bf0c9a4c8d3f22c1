/*
 * Builds a MarketplaceService from a ChannelServicesAPI and an AnalyticsTracker through
 * ServiceModule.provideMarketplaceService. Each get() reads both providers and calls the module
 * again, as no instance is kept. Only the constructor and the static
 * proxyProvideMarketplaceService are offered for use without a factory instance, and both routes
 * reject a null result with NullPointerException.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.marketplace.MarketplaceService;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketplaceServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<ChannelServicesAPI> channelServicesApiProvider;

  private final Provider<AnalyticsTracker> tokenProvider;

  public MarketplaceServiceFactory(ServiceModule component,
      Provider<ChannelServicesAPI> channelServicesApiProvider,
      Provider<AnalyticsTracker> tokenProvider) {
    this.component = component;
    this.channelServicesApiProvider = channelServicesApiProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public MarketplaceService get() {
    // channelServicesApiProvider is read before tokenProvider; if it throws, tokenProvider is not
    // asked.
    MarketplaceService provided = component.provideMarketplaceService(channelServicesApiProvider.get(), tokenProvider.get());
    // Same Preconditions.checkNotNullFromProvides wrapping as proxyProvideMarketplaceService, so both routes return alike.
    return Preconditions.checkNotNullFromProvides(provided);
  }

  /** Proxies {@link ServiceModule#provideMarketplaceService(ChannelServicesAPI, AnalyticsTracker)}. */
  public static MarketplaceService proxyProvideMarketplaceService(ServiceModule instance,
      ChannelServicesAPI channelServicesApi, AnalyticsTracker tokenProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMarketplaceService(channelServicesApi, tokenProvider));
  }
}
