/*
 * Supplies the AppComponent returned by AppModule.provideAppComponent, built from an Android
 * Context and a Serializer. PushTokenStoreFactory and EnvironmentConfigFactory here both take a
 * provider of this AppComponent.
 */
package app.di8;

import android.content.Context;

import analytics3.AppComponent;
import app.serialization.Serializer;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpClientFactory implements Provider<AppComponent> {
  private final AppModule applicationModule;

  private final Provider<Context> context;

  private final Provider<Serializer> appPreferences;

  public HttpClientFactory(AppModule applicationModule, Provider<Context> context,
      Provider<Serializer> appPreferences) {
    this.applicationModule = applicationModule;
    this.context = context;
    this.appPreferences = appPreferences;
  }

  public static HttpClientFactory create(AppModule applicationModule,
      Provider<Context> context, Provider<Serializer> appPreferences) {
    return new HttpClientFactory(applicationModule, context, appPreferences);
  }

  /**
   * Static form of get(). It throws NullPointerException if the module returns null.
   */
  public static AppComponent provideHttpClient(
      AppModule instance, Context context, Serializer appPreferences) {
    return Preconditions.checkNotNull(instance.provideAppComponent(context, appPreferences));
  }

  @Override
  public AppComponent get() {
    // Resolves context first, then appPreferences, on every call.
    return provideHttpClient(applicationModule, context.get(), appPreferences.get());
  }
}
