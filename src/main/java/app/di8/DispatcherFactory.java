package app.di8;

import app.navigation.IntentFactory;
import o00.c_2;

import javax.inject.Provider;

/**
 * Supplies AppModule2's IntentFactory. It takes no dependencies, so get() only calls
 * provideIntentFactory and passes the result through c_2.d.
 */
public final class DispatcherFactory implements Provider {
  private final AppModule2 component;

  public DispatcherFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public IntentFactory get() {
    IntentFactory provided = component.provideIntentFactory();
    return c_2.d(provided);
  }

  public static DispatcherFactory create(AppModule2 component) {
    return new DispatcherFactory(component);
  }

  /** Proxies {@link AppModule2#provideIntentFactory()}. */
  public static IntentFactory proxyProvideDispatcher(AppModule2 instance) {
    return c_2.d(instance.provideIntentFactory());
  }
}
