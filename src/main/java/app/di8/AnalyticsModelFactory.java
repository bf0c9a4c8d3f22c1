/*
 * Supplies an AnalyticsModel by forwarding to AppModule3.provideAnalyticsModel. Construction only
 * stores the module and three providers. Nothing is resolved until get(), which fetches the
 * tracker, scheduler provider and cache and hands them to the static provideAnalyticsModel.
 */
package app.di8;

import au.com.valrevan.analytics.model.AnalyticsModel;

import analytics.AnalyticsTracker;
import app.cache.Cache;
import app.common.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AnalyticsModelFactory implements Provider {
  private final AppModule3 module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<Cache> cacheProvider;

  public AnalyticsModelFactory(AppModule3 module,
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.cacheProvider = cacheProvider;
  }

  public static AnalyticsModelFactory create(AppModule3 module, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<SchedulerProvider> schedulerProviderProvider, 
      Provider<Cache> cacheProvider) {
    return new AnalyticsModelFactory(module, analyticsTrackerProvider, schedulerProviderProvider, 
        cacheProvider);
  }

  public static AnalyticsModel provideAnalyticsModel(AppModule3 instance, 
      AnalyticsTracker analyticsTracker, SchedulerProvider schedulerProvider, Cache cache) {
    // A null from the module raises a NullPointerException through Dagger's Preconditions rather
    // than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsModel(analyticsTracker, schedulerProvider, 
        cache));
  }

  @Override
  public AnalyticsModel get() {
    // Every call queries all three providers again, so whether the same tracker, scheduler
    // provider or cache is reused across calls is decided by those providers, not by this factory.
    return provideAnalyticsModel(module, analyticsTrackerProvider.get(),
        schedulerProviderProvider.get(), cacheProvider.get());
  }
}
