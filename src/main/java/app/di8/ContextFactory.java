package app.di8;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppModule2's Context. It takes no dependencies, so get() only calls provideContext and
 * passes the result through Preconditions.checkNotNullFromProvides.
 */
public final class ContextFactory implements Provider {
  private final AppModule2 component;

  public ContextFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public Context get() {
    Context provided = component.provideContext();
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static ContextFactory create(AppModule2 component) {
    return new ContextFactory(component);
  }

  /** Proxies {@link AppModule2#provideContext()}. */
  public static Context proxyProvideContext(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
