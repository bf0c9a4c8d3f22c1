/*
 * Supplies a PushTokenStore by passing the AppComponent from its provider to
 * AppModule.providePushTokenStore. The AppComponent is resolved on each get(). The static
 * providePushTokenStore turns a null module result into a NullPointerException.
 */
package app.di8;

import analytics3.AppComponent;
import app.auth.PushTokenStore;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushTokenStoreFactory implements Provider<PushTokenStore> {
  private final AppModule applicationModule;

  private final Provider<AppComponent> httpClient;

  public PushTokenStoreFactory(AppModule applicationModule, Provider<AppComponent> httpClient) {
    this.applicationModule = applicationModule;
    this.httpClient = httpClient;
  }

  @Override
  public PushTokenStore get() {
    return providePushTokenStore(applicationModule, httpClient.get());
  }

  public static PushTokenStoreFactory create(AppModule applicationModule,
      Provider<AppComponent> httpClient) {
    return new PushTokenStoreFactory(applicationModule, httpClient);
  }

  /**
   * Static form for callers that already hold an AppComponent.
   */
  public static PushTokenStore providePushTokenStore(AppModule instance, AppComponent httpClient) {
    return Preconditions.checkNotNull(instance.providePushTokenStore(httpClient));
  }
}
