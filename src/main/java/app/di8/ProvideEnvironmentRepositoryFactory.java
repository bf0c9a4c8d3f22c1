/*
 * Yields a TargetRouteStore by passing ObservablePreferences and the ServerEnvironment to
 * AppModule3.provideTargetRouteStore. get() resolves both stored providers and calls the static
 * provideEnvironmentRepository, which performs the module call and the null check.
 */
package app.di8;

import app.common.ObservablePreferences;
import app.core.ServerEnvironment;
import app.targetroute.TargetRouteStore;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProvideEnvironmentRepositoryFactory implements Provider {
  private final AppModule3 module;

  private final Provider<ObservablePreferences> observablePreferencesProvider;

  private final Provider<ServerEnvironment> serverEnvironmentProvider;

  public ProvideEnvironmentRepositoryFactory(AppModule3 module,
      Provider<ObservablePreferences> observablePreferencesProvider,
      Provider<ServerEnvironment> serverEnvironmentProvider) {
    this.module = module;
    this.observablePreferencesProvider = observablePreferencesProvider;
    this.serverEnvironmentProvider = serverEnvironmentProvider;
  }

  public static ProvideEnvironmentRepositoryFactory create(AppModule3 module, 
      Provider<ObservablePreferences> observablePreferencesProvider,
      Provider<ServerEnvironment> serverEnvironmentProvider) {
    return new ProvideEnvironmentRepositoryFactory(module, observablePreferencesProvider, 
        serverEnvironmentProvider);
  }

  /**
   * The static method's name differs from the module method it calls, provideTargetRouteStore, so
   * renaming the module method means updating this call as well.
   */
  public static TargetRouteStore provideEnvironmentRepository(AppModule3 instance, 
      ObservablePreferences observablePreferences, ServerEnvironment serverEnvironment) {
    return Preconditions.checkNotNullFromProvides(instance.provideTargetRouteStore(observablePreferences, 
        serverEnvironment));
  }

  @Override
  public TargetRouteStore get() {
    // Preferences are resolved before the server environment, and both are fetched again on each
    // call.
    return provideEnvironmentRepository(module, observablePreferencesProvider.get(), 
        serverEnvironmentProvider.get());
  }
}
