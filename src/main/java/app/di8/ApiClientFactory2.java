/*
 * Supplies a ResourceProvider by passing the current Context to AppModule2.provideStorage; every
 * get() repeats the call and nothing is cached.
 */
package app.di8;

import android.content.Context;
import app.util.ResourceProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory2 implements Provider<ResourceProvider> {
  private final AppModule2 appModule;

  private final Provider<Context> context;

  public ApiClientFactory2(AppModule2 appModule, Provider<Context> context) {
    this.appModule = appModule;
    this.context = context;
  }

  public static ApiClientFactory2 create(AppModule2 appModule, Provider<Context> context) {
    return new ApiClientFactory2(appModule, context);
  }

  public static ResourceProvider provideApiClient(AppModule2 instance, Context context) {
    // The module's return is null-checked before it leaves, so a null from provideStorage fails
    // with NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideStorage(context));
  }

  @Override
  public ResourceProvider get() {
    return provideApiClient(appModule, context.get());
  }
}
