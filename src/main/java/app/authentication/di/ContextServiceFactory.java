package app.authentication.di;

import android.content.Context;

import javax.inject.Provider;

import auth.errors.MacErrorHandler;
import dagger.internal.Preconditions;

/**
 * Provider for the MacErrorHandler that SecurityPresenterFactory creates from a Context. The Context is read
 * again on every get().
 */
public final class ContextServiceFactory implements Provider {
  private final SecurityPresenterFactory module;

  private final Provider<Context> contextProvider;

  private ContextServiceFactory(SecurityPresenterFactory instance, Provider<Context> contextProvider) {
    this.module = instance;
    this.contextProvider = contextProvider;
  }

  @Override
  public MacErrorHandler get() {
    return provide(module, contextProvider.get());
  }

  public static MacErrorHandler provide(SecurityPresenterFactory instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createErrorHandler(context));
  }
}
