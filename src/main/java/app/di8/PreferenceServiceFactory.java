/*
 * Supplies a PreferenceRepository by passing a PreferenceService, a BlockingCache, a
 * SchedulerProvider and a RequestCache to AppModule3.providePreferencesModel. The factory holds
 * one provider per input and a fixed module; every get() resolves the four inputs in declaration
 * order and calls the module again, keeping no instance.
 */
package app.di8;

import app.cache.BlockingCache;
import app.common.RequestCache;
import app.common.SchedulerProvider;
import app.preference.PreferenceRepository;
import com.valrevan.service.api.preference.PreferenceService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceServiceFactory implements Provider<PreferenceRepository> {
  private final AppModule3 serviceComponent;

  private final Provider<PreferenceService> preferenceService;

  /**
   * BlockingCache and RequestCache are separate types with separate providers; they go to the
   * module as its second and fourth arguments.
   */
  private final Provider<BlockingCache> blockingCache;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<RequestCache> requestCache;

  public PreferenceServiceFactory(AppModule3 serviceComponent,
      Provider<PreferenceService> preferenceService, Provider<BlockingCache> blockingCache,
      Provider<SchedulerProvider> schedulerProvider, Provider<RequestCache> requestCache) {
    this.serviceComponent = serviceComponent;
    this.preferenceService = preferenceService;
    this.blockingCache = blockingCache;
    this.schedulerProvider = schedulerProvider;
    this.requestCache = requestCache;
  }

  public static PreferenceServiceFactory create(AppModule3 serviceComponent,
      Provider<PreferenceService> preferenceService, Provider<BlockingCache> blockingCache,
      Provider<SchedulerProvider> schedulerProvider, Provider<RequestCache> requestCache) {
    return new PreferenceServiceFactory(serviceComponent, preferenceService, blockingCache, schedulerProvider, requestCache);
  }

  public static PreferenceRepository providePreferenceService(AppModule3 instance,
      PreferenceService preferenceService, BlockingCache blockingCache,
      SchedulerProvider schedulerProvider, RequestCache requestCache) {
    // A null from the module throws NullPointerException; null inputs are forwarded without a
    // check.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesModel(preferenceService, blockingCache, schedulerProvider, requestCache));
  }

  @Override
  public PreferenceRepository get() {
    return providePreferenceService(serviceComponent, preferenceService.get(), blockingCache.get(), schedulerProvider.get(), requestCache.get());
  }
}
