/*
 * Delivers a BudgetService from ServiceModule.provideBudgetService. Only the module and the
 * providers of ChannelServicesAPI and AnalyticsTracker are kept. get() resolves both and calls the
 * static provideBudgetService, which wraps the module call in a null check.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.budgets.BudgetService;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class BudgetServiceFactory implements Provider {
  private final ServiceModule module;

  private final Provider<ChannelServicesAPI> channelServicesAPIProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public BudgetServiceFactory(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.channelServicesAPIProvider = channelServicesAPIProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static BudgetServiceFactory create(ServiceModule module,
      Provider<ChannelServicesAPI> channelServicesAPIProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new BudgetServiceFactory(module, channelServicesAPIProvider, analyticsTrackerProvider);
  }

  public static BudgetService provideBudgetService(ServiceModule instance,
      ChannelServicesAPI channelServicesAPI, AnalyticsTracker analyticsTracker) {
    // If the module yields null, checkNotNullFromProvides throws NullPointerException, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBudgetService(channelServicesAPI, analyticsTracker));
  }

  @Override
  public BudgetService get() {
    // Each call resolves both providers again and calls the module method again; any reuse of
    // instances comes from the providers or the module.
    return provideBudgetService(module, channelServicesAPIProvider.get(), 
        analyticsTrackerProvider.get());
  }
}
