/*
 * Holds only a static entry point that builds a MarketplaceRepository from
 * AppModule3.provideMarketplaceRepository. Callers must pass the module and all nine dependencies
 * themselves, since there is no Provider instance to resolve them lazily.
 */
package app.di8;

import com.valrevan.service.api.marketplace.MarketplaceService;

import accounts.AccountRepository;
import app.auth.UserRepository;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.RequestCache;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.marketplace.MarketplaceRepository;
import app.security.EncryptedRepository;

import dagger.internal.Preconditions;

public final class ProvideMarketplaceRepositoryFactory {
  public static MarketplaceRepository provideMarketplaceRepository(AppModule3 instance, 
      MarketplaceService marketplaceService, AccountRepository accountRepository, 
      UserRepository userRepository, EncryptedRepository encryptedRepository, 
      SchedulerProvider schedulerProvider, DependencyRegistry dependencyRegistry, Cache cache, 
      StateSource stateSource, RequestCache requestCache) {
    // Arguments are forwarded in the order received, and a null repository from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMarketplaceRepository(marketplaceService, 
        accountRepository, userRepository, encryptedRepository, schedulerProvider, dependencyRegistry, 
        cache, stateSource, requestCache));
  }
}
