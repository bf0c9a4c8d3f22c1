/*
 * Holds three providers and resolves them only in get(), reading each once per call and passing
 * the results to MigrationViewModel in constructor order. create builds the factory from the same
 * arguments and resolves nothing.
 */
package app.accounts.grouping;

import accounts.AccountRepository;
import app.rx.SchedulerProvider;
import au.com.valrevan.account.model.AccountGroupsMigrationModel;

import javax.inject.Provider;

/**
 * Provider that builds a new MigrationViewModel on every get().
 */
public final class MigrationViewModelFactory implements Provider<MigrationViewModel> {
  private final Provider<AccountGroupsMigrationModel> migrationModelProvider;

  private final Provider<AccountRepository> accountsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public MigrationViewModelFactory(Provider<AccountGroupsMigrationModel> migrationModelProvider,
      Provider<AccountRepository> accountsRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.migrationModelProvider = migrationModelProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static MigrationViewModelFactory create(Provider<AccountGroupsMigrationModel> migrationModelProvider,
      Provider<AccountRepository> accountsRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new MigrationViewModelFactory(migrationModelProvider, accountsRepositoryProvider, schedulersProvider);
  }

  @Override
  public MigrationViewModel get() {
    // Each call returns a new view model in Idle state with empty group lists, so groups from an
    // earlier instance do not carry over; load fills them.
    return new MigrationViewModel(migrationModelProvider.get(), accountsRepositoryProvider.get(), schedulersProvider.get());
  }
}
