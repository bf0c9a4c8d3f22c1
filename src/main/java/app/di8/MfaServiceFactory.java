/*
 * Supplies an MfaService by handing three API clients and an AnalyticsTracker to
 * ServiceModule.provideMfaService. It is created through its constructor with one provider per
 * input, and each get() resolves all four and calls the module again. Nothing is cached, so
 * repeated injections see whatever the providers and the module return at that time.
 */
package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.NewToBankAPI;
import com.valrevan.service.api.ProductionApi;
import com.valrevan.service.api.mfa.MfaService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MfaServiceFactory implements Provider<MfaService> {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesApiProvider;

  private final Provider<NewToBankAPI> newToBankApiProvider;

  private final Provider<ProductionApi> productionApiProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public MfaServiceFactory(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesApiProvider,
      Provider<NewToBankAPI> newToBankApiProvider, Provider<ProductionApi> productionApiProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.channelServicesApiProvider = channelServicesApiProvider;
    this.newToBankApiProvider = newToBankApiProvider;
    this.productionApiProvider = productionApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public MfaService get() {
    // Providers are asked left to right: channel services, new-to-bank, production, then the
    // tracker; an exception from one stops the later ones from being called.
    return provideMfaService(module, channelServicesApiProvider.get(), newToBankApiProvider.get(), productionApiProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Builds the MfaService from all three API clients plus the tracker, passed through to the
   * service module unchanged.
   */
  public static MfaService provideMfaService(ServiceModule instance,
      ChannelServicesAPI channelServicesApi, NewToBankAPI newToBankApi,
      ProductionApi productionApi, AnalyticsTracker analyticsTracker) {
    // Only the module's return is checked: a null result throws NullPointerException, while null
    // arguments reach provideMfaService unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideMfaService(channelServicesApi, newToBankApi, productionApi, analyticsTracker));
  }
}
