/*
 * get() resolves the stored Context provider and passes the Context to the static
 * provideServerUrl, where AppModule2 is called and a null String is rejected with a
 * NullPointerException. No value is cached, so each get() calls the module again.
 */
package app.di8;

import android.content.Context;

import javax.inject.Provider;

/**
 * The String supplied is whatever AppModule2.provideAppVersionName returns for the resolved
 * Context. No other input affects it.
 */
public final class ServerUrlFactory implements Provider<String> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public ServerUrlFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ServerUrlFactory create(AppModule2 module, Provider<Context> contextProvider) {
    return new ServerUrlFactory(module, contextProvider);
  }

  /**
   * Callers with a Context can use this directly. The returned String comes from
   * module.provideAppVersionName and is never null.
   */
  public static String provideServerUrl(AppModule2 module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppVersionName(context));
  }

  @Override
  public String get() {
    return provideServerUrl(module, contextProvider.get());
  }
}
