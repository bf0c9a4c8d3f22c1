/*
 * Builds a PayeeRepository by reading one value from each of nine stored providers and passing
 * them to AppModule3.providePayeeRepository. Construction and create only store references, so
 * nothing is fetched until get(). Each get() asks the providers again and calls the module again,
 * because this class keeps no instance. proxyProvidePayeeRepository reaches the same module method
 * with ready values, and both routes reject a null result with NullPointerException.
 */
package app.di8;

import com.valrevan.service.api.payee.PayeeService;

import accounts.AccountRepository;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.core.NtbSessionStore;
import app.payments.PayeeRepository;
import app.security.EncryptedRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayeeRepositoryFactory implements Provider {
  private final AppModule3 component;

  /**
   * Supplies the PayeeService passed as the first argument.
   */
  private final Provider<PayeeService> payeeServiceProvider;

  /**
   * Supplies the SchedulerProvider passed as the second argument.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Supplies the Cache passed as the third argument.
   */
  private final Provider<Cache> cacheProvider;

  /**
   * Supplies the DependencyRegistry passed as the fourth argument.
   */
  private final Provider<DependencyRegistry> dependencyRegistryProvider;

  /**
   * Supplies the EncryptedRepository passed as the fifth argument.
   */
  private final Provider<EncryptedRepository> encryptedRepositoryProvider;

  /**
   * Supplies the NtbSessionStore passed as the sixth argument.
   */
  private final Provider<NtbSessionStore> ntbSessionStoreProvider;

  /**
   * Supplies the AccountRepository passed as the seventh argument.
   */
  private final Provider<AccountRepository> accountsApiProvider;

  /**
   * Supplies the StateSource passed as the eighth argument.
   */
  private final Provider<StateSource> flagsProvider;

  /**
   * Supplies the PreferenceStore2 passed as the ninth and last argument.
   */
  private final Provider<PreferenceStore2> preferencesProvider;

  public PayeeRepositoryFactory(AppModule3 component,
      Provider<PayeeService> payeeServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Cache> cacheProvider, Provider<DependencyRegistry> dependencyRegistryProvider,
      Provider<EncryptedRepository> encryptedRepositoryProvider,
      Provider<NtbSessionStore> ntbSessionStoreProvider,
      Provider<AccountRepository> accountsApiProvider, Provider<StateSource> flagsProvider,
      Provider<PreferenceStore2> preferencesProvider) {
    this.component = component;
    this.payeeServiceProvider = payeeServiceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.cacheProvider = cacheProvider;
    this.dependencyRegistryProvider = dependencyRegistryProvider;
    this.encryptedRepositoryProvider = encryptedRepositoryProvider;
    this.ntbSessionStoreProvider = ntbSessionStoreProvider;
    this.accountsApiProvider = accountsApiProvider;
    this.flagsProvider = flagsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Reads the nine providers once each, left to right in argument order; a throwing provider
   * leaves the later ones unasked and the module uncalled.
   */
  @Override
  public PayeeRepository get() {
    PayeeRepository provided = component.providePayeeRepository(
        payeeServiceProvider.get(),
        schedulerProviderProvider.get(),
        cacheProvider.get(),
        dependencyRegistryProvider.get(),
        encryptedRepositoryProvider.get(),
        ntbSessionStoreProvider.get(),
        accountsApiProvider.get(),
        flagsProvider.get(),
        preferencesProvider.get());
    // Same Preconditions.checkNotNullFromProvides wrapping as proxyProvidePayeeRepository.
    return Preconditions.checkNotNullFromProvides(provided);
  }

  /**
   * Mirrors the constructor with no checks; a null provider fails only when get() reaches it.
   */
  public static PayeeRepositoryFactory create(AppModule3 component,
      Provider<PayeeService> payeeServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Cache> cacheProvider, Provider<DependencyRegistry> dependencyRegistryProvider,
      Provider<EncryptedRepository> encryptedRepositoryProvider,
      Provider<NtbSessionStore> ntbSessionStoreProvider,
      Provider<AccountRepository> accountsApiProvider, Provider<StateSource> flagsProvider,
      Provider<PreferenceStore2> preferencesProvider) {
    return new PayeeRepositoryFactory(component, payeeServiceProvider, schedulerProviderProvider, cacheProvider, dependencyRegistryProvider, encryptedRepositoryProvider, ntbSessionStoreProvider, accountsApiProvider, flagsProvider, preferencesProvider);
  }

  /**
   * Proxies {@link AppModule3#providePayeeRepository(PayeeService,
   * SchedulerProvider, Cache, DependencyRegistry, EncryptedRepository,
   * NtbSessionStore, AccountRepository, StateSource, PreferenceStore2)}.
   */
  public static PayeeRepository proxyProvidePayeeRepository(AppModule3 instance,
      PayeeService payeeService, SchedulerProvider schedulerProvider, Cache cache,
      DependencyRegistry dependencyRegistry, EncryptedRepository encryptedRepository,
      NtbSessionStore ntbSessionStore, AccountRepository accountsApi, StateSource flags,
      PreferenceStore2 preferences) {
    // Takes the nine values in the same order get() passes them, so both routes give the module
    // identical positions.
    return Preconditions.checkNotNullFromProvides(instance.providePayeeRepository(payeeService, schedulerProvider, cache, dependencyRegistry, encryptedRepository, ntbSessionStore, accountsApi, flags, preferences));
  }
}
