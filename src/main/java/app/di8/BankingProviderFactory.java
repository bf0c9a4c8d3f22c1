/*
 * Supplies a LocationConsent by calling AppModule3.provideLocationPermissionRepository with an
 * Android Context, the StateSource, the scheduler provider and ObservablePreferences. The factory
 * keeps only the module and four providers. get() resolves them in that order and routes them
 * through the static provideLocationPermissionRepository, which also serves callers that already
 * hold the values.
 */
package app.di8;

import android.content.Context;

import app.common.ObservablePreferences;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.location.LocationConsent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class BankingProviderFactory implements Provider {
  private final AppModule3 module;

  /**
   * The Context comes from a provider like every other dependency, so this factory holds no
   * Context; each get() fetches one and passes it straight on.
   */
  private final Provider<Context> contextProvider;

  private final Provider<StateSource> stateSourceProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<ObservablePreferences> observablePreferencesProvider;

  public BankingProviderFactory(AppModule3 module, Provider<Context> contextProvider,
      Provider<StateSource> stateSourceProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObservablePreferences> observablePreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.observablePreferencesProvider = observablePreferencesProvider;
  }

  public static BankingProviderFactory create(AppModule3 module, 
      Provider<Context> contextProvider, Provider<StateSource> stateSourceProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, 
      Provider<ObservablePreferences> observablePreferencesProvider) {
    return new BankingProviderFactory(module, contextProvider, stateSourceProvider, 
        schedulerProviderProvider, observablePreferencesProvider);
  }

  public static LocationConsent provideLocationPermissionRepository(AppModule3 instance, 
      Context context, StateSource stateSource, SchedulerProvider schedulerProvider, 
      ObservablePreferences preferences) {
    // The module's result is null-checked, and a null LocationConsent throws NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationPermissionRepository(context, stateSource, 
        schedulerProvider, preferences));
  }

  @Override
  public LocationConsent get() {
    // Nothing is cached, so two get() calls ask the module twice.
    return provideLocationPermissionRepository(module, contextProvider.get(), 
        stateSourceProvider.get(), schedulerProviderProvider.get(), 
        observablePreferencesProvider.get());
  }
}
