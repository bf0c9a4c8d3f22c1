package app.authentication.di;

import android.content.Context;

import javax.inject.Provider;

import auth.errors.MacErrorHandler;
import dagger.internal.Preconditions;

/**
 * Provider for the MacErrorHandler that AppModule2 creates from a Context. The Context is read
 * again on every get().
 */
public final class ContextServiceFactory implements Provider {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private ContextServiceFactory(AppModule2 instance, Provider<Context> contextProvider) {
    this.module = instance;
    this.contextProvider = contextProvider;
  }

  @Override
  public MacErrorHandler get() {
    return provide(module, contextProvider.get());
  }

  public static MacErrorHandler provide(AppModule2 instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createErrorHandler(context));
  }
}
