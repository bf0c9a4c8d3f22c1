/*
 * Provides a TermDepositService by forwarding the scheduler provider, AccountRepository,
 * DependencyRegistry, Cache and NewToBankService to AppModule3.provideTermDepositRepository. The
 * constructor and create keep the module and five providers. Each get() resolves all five in that
 * order and passes them to the static provideNtbLoanRepository, which makes the module call and
 * rejects null. Callers already holding the values can call that static method directly.
 */
package app.di8;

import com.valrevan.service.api.ntb.NewToBankService;

import accounts.AccountRepository;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.SchedulerProvider;
import app.termdeposit3.TermDepositService;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProvideNtbLoanRepositoryFactory implements Provider {
  private final AppModule3 module;

  /**
   * Providers are stored instead of values, so no dependency is created when the factory is built,
   * only when get() is called.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<DependencyRegistry> dependencyRegistryProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<NewToBankService> newToBankServiceProvider;

  public ProvideNtbLoanRepositoryFactory(AppModule3 module,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AccountRepository> accountRepositoryProvider, 
      Provider<DependencyRegistry> dependencyRegistryProvider, Provider<Cache> cacheProvider, 
      Provider<NewToBankService> newToBankServiceProvider) {
    this.module = module;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.dependencyRegistryProvider = dependencyRegistryProvider;
    this.cacheProvider = cacheProvider;
    this.newToBankServiceProvider = newToBankServiceProvider;
  }

  public static ProvideNtbLoanRepositoryFactory create(AppModule3 module, 
      Provider<SchedulerProvider> schedulerProviderProvider, 
      Provider<AccountRepository> accountRepositoryProvider, 
      Provider<DependencyRegistry> dependencyRegistryProvider, Provider<Cache> cacheProvider, 
      Provider<NewToBankService> newToBankServiceProvider) {
    return new ProvideNtbLoanRepositoryFactory(module, schedulerProviderProvider, accountRepositoryProvider, 
        dependencyRegistryProvider, cacheProvider, newToBankServiceProvider);
  }

  public static TermDepositService provideNtbLoanRepository(AppModule3 instance, 
      SchedulerProvider schedulerProvider, AccountRepository accountRepository, 
      DependencyRegistry dependencyRegistry, Cache cache, 
      NewToBankService newToBankService) {
    // The module method called is provideTermDepositRepository, and its result is typed
    // TermDepositService; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTermDepositRepository(schedulerProvider, 
        accountRepository, dependencyRegistry, cache, newToBankService));
  }

  @Override
  public TermDepositService get() {
    // All five providers are asked again on every call, and the factory keeps no previous result.
    return provideNtbLoanRepository(module, schedulerProviderProvider.get(), 
        accountRepositoryProvider.get(), dependencyRegistryProvider.get(), cacheProvider.get(),
        newToBankServiceProvider.get());
  }
}
