/*
 * Builds a NotificationService from a ChannelServicesAPI and an AnalyticsTracker through
 * ServiceModule.provideNotificationService. Each get() reads both providers and calls the module
 * again, since no instance is kept, and the static proxy takes ready values instead. Both routes
 * turn a null result into a NullPointerException.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.gcm.NotificationService;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<ChannelServicesAPI> channelServicesApiProvider;

  private final Provider<AnalyticsTracker> tokenProvider;

  public NotificationServiceFactory(ServiceModule component,
      Provider<ChannelServicesAPI> channelServicesApiProvider,
      Provider<AnalyticsTracker> tokenProvider) {
    this.component = component;
    this.channelServicesApiProvider = channelServicesApiProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public NotificationService get() {
    // channelServicesApiProvider is read before tokenProvider; a throw from it stops the call
    // before the module runs.
    NotificationService provided = component.provideNotificationService(channelServicesApiProvider.get(), tokenProvider.get());
    // Wrapped by Preconditions.checkNotNullFromProvides in the same way as proxyProvideNotificationService, so both routes return
    // alike.
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static NotificationServiceFactory create(ServiceModule component,
      Provider<ChannelServicesAPI> channelServicesApiProvider,
      Provider<AnalyticsTracker> tokenProvider) {
    // Adds nothing beyond the constructor, so each call gives a new factory over the same two
    // providers.
    return new NotificationServiceFactory(component, channelServicesApiProvider, tokenProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideNotificationService(ChannelServicesAPI,
   * AnalyticsTracker)}.
   */
  public static NotificationService proxyProvideNotificationService(ServiceModule instance,
      ChannelServicesAPI channelServicesApi, AnalyticsTracker tokenProvider) {
    // Reads no provider; the two values go to the module in the same order get() uses.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationService(channelServicesApi, tokenProvider));
  }
}
