/*
 * Supplies an EventListener from AppModule2.provideSecureHelper, which needs only an Android
 * Context. get() fetches the Context from its provider and calls the static provideSecureHelper,
 * which throws NullPointerException if the module returns null.
 */
package app.di8;

import android.content.Context;

import app.stub.EventListener;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProvideSecureHelperFactory implements Provider {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public ProvideSecureHelperFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideSecureHelperFactory create(AppModule2 module, Provider<Context> contextProvider) {
    return new ProvideSecureHelperFactory(module, contextProvider);
  }

  public static EventListener provideSecureHelper(AppModule2 instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecureHelper(context));
  }

  @Override
  public EventListener get() {
    return provideSecureHelper(module, contextProvider.get());
  }
}
