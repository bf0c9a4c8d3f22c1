/*
 * Builds a SwitchableCache from a Cache and a Serializer through CoreModule.provideNtbCache. Each
 * get() reads both providers and calls the module again, since no instance is kept; get() and the
 * static proxyProvideConfigStore both reject a null result with NullPointerException.
 */
package app.di8;

import app.cache.Cache;
import app.cache.SwitchableCache;
import app.serialization.Serializer;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigStoreFactory implements Provider {
  private final CoreModule component;

  private final Provider<Cache> tokenProvider;

  private final Provider<Serializer> preferencesProvider;

  public ConfigStoreFactory(CoreModule component, Provider<Cache> tokenProvider,
      Provider<Serializer> preferencesProvider) {
    this.component = component;
    this.tokenProvider = tokenProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SwitchableCache get() {
    // The Cache goes first and the Serializer second, the same order the static proxy uses.
    SwitchableCache provided = component.provideNtbCache(tokenProvider.get(), preferencesProvider.get());
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static ConfigStoreFactory create(CoreModule component,
      Provider<Cache> tokenProvider, Provider<Serializer> preferencesProvider) {
    return new ConfigStoreFactory(component, tokenProvider, preferencesProvider);
  }

  /**
   * Proxies {@link CoreModule#provideNtbCache(Cache, Serializer)}.
   */
  public static SwitchableCache proxyProvideConfigStore(CoreModule instance, Cache tokenProvider,
      Serializer preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideNtbCache(tokenProvider, preferences));
  }
}
