/*
 * Supplies a CdrService by passing the ChannelServicesAPI and AnalyticsTracker from their
 * providers to ServiceModule.provideCdrService. Both providers are queried on each get(), and the
 * static provideCdrService throws NullPointerException if the module yields null.
 */
package app.di8;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.cdr.CdrService;

import javax.inject.Provider;

public final class CdrServiceFactory implements Provider<CdrService> {
  private final ServiceModule channelModule;

  private final Provider<ChannelServicesAPI> channelServices;

  /**
   * Holds an AnalyticsTracker, resolved on each get() and passed as the module's second argument.
   */
  private final Provider<AnalyticsTracker> errorReporter;

  public CdrServiceFactory(ServiceModule channelModule,
      Provider<ChannelServicesAPI> channelServices, Provider<AnalyticsTracker> errorReporter) {
    this.channelModule = channelModule;
    this.channelServices = channelServices;
    this.errorReporter = errorReporter;
  }

  @Override
  public CdrService get() {
    return provideCdrService(channelModule,
        channelServices.get(),
        errorReporter.get());
  }

  public static CdrServiceFactory create(ServiceModule channelModule,
      Provider<ChannelServicesAPI> channelServices,
      Provider<AnalyticsTracker> errorReporter) {
    return new CdrServiceFactory(channelModule, channelServices, errorReporter);
  }

  public static CdrService provideCdrService(
      ServiceModule instance,
      ChannelServicesAPI channelServices,
      AnalyticsTracker errorReporter) {
    // Can also be called directly with already-resolved values, bypassing the providers.
    return Preconditions.checkNotNull(instance.provideCdrService(channelServices, errorReporter));
  }
}
