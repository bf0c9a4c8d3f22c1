/*
 * Builds a BlockingCache from a Cache and an EncryptedRepository through
 * CoreModule.provideCacheWrapper. Each get() reads both providers and calls the module again,
 * since no instance is kept; get() and the static proxyProvideSettingsStore both reject a null
 * result with NullPointerException.
 */
package app.di8;

import app.cache.BlockingCache;
import app.cache.Cache;
import app.security.EncryptedRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsStoreFactory implements Provider {
  private final CoreModule component;

  private final Provider<Cache> tokenProvider;

  private final Provider<EncryptedRepository> loggerProvider;

  public SettingsStoreFactory(CoreModule component, Provider<Cache> tokenProvider,
      Provider<EncryptedRepository> loggerProvider) {
    this.component = component;
    this.tokenProvider = tokenProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BlockingCache get() {
    // The Cache is read first and the EncryptedRepository second; if the first provider throws,
    // the second is not asked.
    BlockingCache provided = component.provideCacheWrapper(tokenProvider.get(), loggerProvider.get());
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static SettingsStoreFactory create(CoreModule component,
      Provider<Cache> tokenProvider, Provider<EncryptedRepository> loggerProvider) {
    return new SettingsStoreFactory(component, tokenProvider, loggerProvider);
  }

  /**
   * Proxies {@link CoreModule#provideCacheWrapper(Cache, EncryptedRepository)}.
   */
  public static BlockingCache proxyProvideSettingsStore(CoreModule instance, Cache tokenProvider,
      EncryptedRepository logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheWrapper(tokenProvider, logger));
  }
}
