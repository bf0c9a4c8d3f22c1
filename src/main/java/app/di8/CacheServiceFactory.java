/*
 * Holds only a static method that gets a TokenProvider from AppModule3.provideTokenProvider with a
 * Cache and a SchedulerProvider, and rejects a null result through Dagger's
 * checkNotNullFromProvides.
 */
package app.di8;

import app.cache.Cache;
import app.common.SchedulerProvider;
import app.token.TokenProvider;

public final class CacheServiceFactory {
  public static TokenProvider provideCacheService(AppModule3 module,
                                                  Cache cache,
                                                  SchedulerProvider scheduler) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTokenProvider(cache, scheduler));
  }
}
