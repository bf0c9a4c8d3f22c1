/*
 * Supplies a StateSource by resolving an AppComponent and an EncryptedRepository and passing them
 * to AppModule.provideStateSource. get() resolves both on each call. The static
 * provideEnvironmentConfig can be used with ready values and throws NullPointerException on a null
 * module result.
 */
package app.di8;

import analytics3.AppComponent;
import app.common.StateSource;
import app.security.EncryptedRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentConfigFactory implements Provider<StateSource> {
  private final AppModule applicationModule;

  /**
   * Provides the AppComponent type that HttpClientFactory in this package supplies.
   */
  private final Provider<AppComponent> httpClient;

  private final Provider<EncryptedRepository> appSettings;

  public EnvironmentConfigFactory(AppModule applicationModule, Provider<AppComponent> httpClient,
      Provider<EncryptedRepository> appSettings) {
    this.applicationModule = applicationModule;
    this.httpClient = httpClient;
    this.appSettings = appSettings;
  }

  @Override
  public StateSource get() {
    // httpClient is resolved first and appSettings second, following left-to-right argument
    // evaluation.
    return provideEnvironmentConfig(applicationModule, httpClient.get(), appSettings.get());
  }

  public static EnvironmentConfigFactory create(AppModule applicationModule,
      Provider<AppComponent> httpClient, Provider<EncryptedRepository> appSettings) {
    return new EnvironmentConfigFactory(applicationModule, httpClient, appSettings);
  }

  public static StateSource provideEnvironmentConfig(
      AppModule instance, AppComponent httpClient, EncryptedRepository appSettings) {
    return Preconditions.checkNotNull(instance.provideStateSource(httpClient, appSettings));
  }
}
