package app.di8;

import app.navigation.IntentFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppModule2's IntentFactory. It takes no dependencies, so get() only calls
 * provideIntentFactory and passes the result through Preconditions.checkNotNullFromProvides.
 */
public final class DispatcherFactory implements Provider {
  private final AppModule2 component;

  public DispatcherFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public IntentFactory get() {
    IntentFactory provided = component.provideIntentFactory();
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static DispatcherFactory create(AppModule2 component) {
    return new DispatcherFactory(component);
  }

  /** Proxies {@link AppModule2#provideIntentFactory()}. */
  public static IntentFactory proxyProvideDispatcher(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIntentFactory());
  }
}
