/*
 * Produces the AccountRepository by calling AppModule3.provideAccountsRepository with thirteen
 * collaborators, from the accounts service and payment permission gate through caches, stores and
 * clock to the scheduler provider and StateSource. The constructor and create only record the
 * module and one provider per collaborator. Each get() resolves all thirteen providers in
 * parameter order and passes the values to the static provideAccountsRepository, which makes the
 * module call and rejects a null result. Code that already holds the values can use the static
 * method directly and skip the providers.
 */
package app.di8;

import com.valrevan.service.api.account.AccountsService;

import accounts.AccountRepository;
import app.auth.PushTokenStore;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.PreferenceStore2;
import app.common.RequestCache;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.payments.FavoriteAccountsRepository;
import app.payments2.PaymentPermissionGate;
import app.preference.PreferenceRepository;
import app.security.EncryptedRepository;
import time.Clock;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * The raw Provider interface is implemented, yet get() narrows its return type to
 * AccountRepository, so callers holding this class directly receive the typed value without a
 * cast.
 */
public final class ApiRepositoryFactory implements Provider {
  private final AppModule3 module;

  /**
   * Each field holds a provider rather than a value, so building the factory needs none of the
   * dependencies to exist yet; they are only created or looked up when get() runs.
   */
  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<PaymentPermissionGate> paymentPermissionGateProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<EncryptedRepository> encryptedRepositoryProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<FavoriteAccountsRepository> favoriteAccountsRepositoryProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<DependencyRegistry> dependencyRegistryProvider;

  private final Provider<PushTokenStore> pushTokenStoreProvider;

  private final Provider<PreferenceStore2> preferenceStoreProvider;

  private final Provider<RequestCache> requestCacheProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<StateSource> stateSourceProvider;

  /**
   * The providers are generically typed and their element types all differ, so passing two of them
   * in swapped positions here or in create fails to compile rather than silently mixing up
   * dependencies.
   */
  public ApiRepositoryFactory(AppModule3 module,
      Provider<AccountsService> accountsServiceProvider,
      Provider<PaymentPermissionGate> paymentPermissionGateProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<EncryptedRepository> encryptedRepositoryProvider, 
      Provider<Clock> clockProvider,
      Provider<FavoriteAccountsRepository> favoriteAccountsRepositoryProvider,
      Provider<Cache> cacheProvider, Provider<DependencyRegistry> dependencyRegistryProvider,
      Provider<PushTokenStore> pushTokenStoreProvider,
      Provider<PreferenceStore2> preferenceStoreProvider,
      Provider<RequestCache> requestCacheProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<StateSource> stateSourceProvider) {
    this.module = module;
    this.accountsServiceProvider = accountsServiceProvider;
    this.paymentPermissionGateProvider = paymentPermissionGateProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.encryptedRepositoryProvider = encryptedRepositoryProvider;
    this.clockProvider = clockProvider;
    this.favoriteAccountsRepositoryProvider = favoriteAccountsRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.dependencyRegistryProvider = dependencyRegistryProvider;
    this.pushTokenStoreProvider = pushTokenStoreProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.requestCacheProvider = requestCacheProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.stateSourceProvider = stateSourceProvider;
  }

  public static ApiRepositoryFactory create(AppModule3 module,
      Provider<AccountsService> accountsServiceProvider,
      Provider<PaymentPermissionGate> paymentPermissionGateProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<EncryptedRepository> encryptedRepositoryProvider, 
      Provider<Clock> clockProvider,
      Provider<FavoriteAccountsRepository> favoriteAccountsRepositoryProvider,
      Provider<Cache> cacheProvider, Provider<DependencyRegistry> dependencyRegistryProvider,
      Provider<PushTokenStore> pushTokenStoreProvider,
      Provider<PreferenceStore2> preferenceStoreProvider,
      Provider<RequestCache> requestCacheProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<StateSource> stateSourceProvider) {
    return new ApiRepositoryFactory(module, accountsServiceProvider, 
        paymentPermissionGateProvider, preferenceRepositoryProvider, encryptedRepositoryProvider, 
        clockProvider, favoriteAccountsRepositoryProvider, cacheProvider, dependencyRegistryProvider, 
        pushTokenStoreProvider, preferenceStoreProvider, requestCacheProvider,
        schedulerProviderProvider, stateSourceProvider);
  }

  /**
   * Resolved values arrive in the same order as the module method's parameters and are forwarded
   * unchanged, so this method adds nothing beyond the null check. This is where the argument order
   * must match AppModule3.provideAccountsRepository.
   */
  public static AccountRepository provideAccountsRepository(AppModule3 instance,
      AccountsService accountsService, PaymentPermissionGate paymentPermissionGate,
      PreferenceRepository preferenceRepository, EncryptedRepository encryptedRepository, 
      Clock clock, FavoriteAccountsRepository favoriteAccountsRepository, Cache cache,
      DependencyRegistry dependencyRegistry, PushTokenStore pushTokenStore,
      PreferenceStore2 preferenceStore, RequestCache requestCache,
      SchedulerProvider schedulerProvider, StateSource stateSource) {
    // A null repository from the module raises a NullPointerException here instead of being handed
    // to injected classes.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountsRepository(accountsService, 
        paymentPermissionGate, preferenceRepository, encryptedRepository, clock, 
        favoriteAccountsRepository, cache, dependencyRegistry, pushTokenStore, preferenceStore,
        requestCache, schedulerProvider, stateSource));
  }

  @Override
  public AccountRepository get() {
    // All thirteen providers are called on every get(), left to right. A provider that throws
    // stops the build before the module method runs, and this factory caches nothing.
    return provideAccountsRepository(module, accountsServiceProvider.get(), 
        paymentPermissionGateProvider.get(), preferenceRepositoryProvider.get(),
        encryptedRepositoryProvider.get(), clockProvider.get(), 
        favoriteAccountsRepositoryProvider.get(), cacheProvider.get(), 
        dependencyRegistryProvider.get(), pushTokenStoreProvider.get(), 
        preferenceStoreProvider.get(), requestCacheProvider.get(), 
        schedulerProviderProvider.get(), stateSourceProvider.get());
  }
}
