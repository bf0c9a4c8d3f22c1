package app.di8;

import android.os.Handler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppModule2's Handler. It takes no dependencies, so get() just calls provideHandler and
 * passes the result through Preconditions.checkNotNullFromProvides.
 */
public final class HandlerFactory implements Provider {
  private final AppModule2 component;

  public HandlerFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public Handler get() {
    Handler provided = component.provideHandler();
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static HandlerFactory create(AppModule2 component) {
    return new HandlerFactory(component);
  }

  /** Proxies {@link AppModule2#provideHandler()}. */
  public static Handler proxyProvideHandler(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHandler());
  }
}
