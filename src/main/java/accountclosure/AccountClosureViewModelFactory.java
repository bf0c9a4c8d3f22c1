/*
 * Builds a new AccountClosureViewModel each time get() is called, resolving its scheduler, wealth
 * repository and closure data source from their providers at that moment rather than at
 * construction. The static create() only calls the constructor. The three providers are kept as
 * given, so whatever scope each provider has decides whether view models share those dependencies.
 */
package accountclosure;

import accountclosure.data.AccountClosureDataSource;
import app.rx.SchedulerProvider;
import app.wealth.repo.WealthRepository;
import javax.inject.Provider;

/**
 * Provider that builds a new AccountClosureViewModel on every get().
 */
public final class AccountClosureViewModelFactory implements Provider<AccountClosureViewModel> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<WealthRepository> wealthRepositoryProvider;

  private final Provider<AccountClosureDataSource> accountClosureRepositoryProvider;

  public AccountClosureViewModelFactory(Provider<SchedulerProvider> schedulersProvider, Provider<WealthRepository> wealthRepositoryProvider, Provider<AccountClosureDataSource> accountClosureRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.wealthRepositoryProvider = wealthRepositoryProvider;
    this.accountClosureRepositoryProvider = accountClosureRepositoryProvider;
  }

  public static AccountClosureViewModelFactory create(Provider<SchedulerProvider> schedulersProvider, Provider<WealthRepository> wealthRepositoryProvider, Provider<AccountClosureDataSource> accountClosureRepositoryProvider) {
    return new AccountClosureViewModelFactory(schedulersProvider, wealthRepositoryProvider, accountClosureRepositoryProvider);
  }

  @Override
  public AccountClosureViewModel get() {
    // Each call asks all three providers again and passes their values in this order.
    return new AccountClosureViewModel(schedulersProvider.get(), wealthRepositoryProvider.get(), accountClosureRepositoryProvider.get());
  }
}
