/*
 * Produces an OpenAccountApi by reading one value from each of six stored providers and passing
 * them to AppModule3.provideOpenAccountModel. Nothing is fetched at construction; each get() asks
 * the providers again and rebuilds through the module, since no instance is kept.
 * proxyProvideOpenAccountModel does the same with values already in hand, and both routes reject a
 * null result with NullPointerException.
 */
package app.di8;

import com.valrevan.service.api.account.AccountsService;

import accounts.AccountRepository;
import app.auth.UserRepository;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.account.openaccount.OpenAccountApi;
import app.cache.DependencyRegistry;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsRepositoryFactory implements Provider {
  private final AppModule3 component;

  /**
   * Supplies the AccountRepository given as the first argument.
   */
  private final Provider<AccountRepository> accountsApiProvider;

  /**
   * Supplies the SchedulerProvider given as the second argument.
   */
  private final Provider<SchedulerProvider> settingsProvider;

  /**
   * Supplies the UserRepository given as the third argument, the same type that
   * AccountRepositoryFactory returns.
   */
  private final Provider<UserRepository> sessionProvider;

  private final Provider<PreferenceStore2> loggerProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  /**
   * Supplies the DependencyRegistry given as the sixth and last argument.
   */
  private final Provider<DependencyRegistry> schedulerProvider;

  public AccountsRepositoryFactory(AppModule3 component,
      Provider<AccountRepository> accountsApiProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<UserRepository> sessionProvider,
      Provider<PreferenceStore2> loggerProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<DependencyRegistry> schedulerProvider) {
    this.component = component;
    this.accountsApiProvider = accountsApiProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OpenAccountApi get() {
    // Providers are read left to right in argument order; one that throws stops the call before
    // provideOpenAccountModel runs.
    OpenAccountApi provided = component.provideOpenAccountModel(accountsApiProvider.get(), settingsProvider.get(), sessionProvider.get(), loggerProvider.get(), accountsServiceProvider.get(), schedulerProvider.get());
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static AccountsRepositoryFactory create(AppModule3 component,
      Provider<AccountRepository> accountsApiProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<UserRepository> sessionProvider,
      Provider<PreferenceStore2> loggerProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<DependencyRegistry> schedulerProvider) {
    return new AccountsRepositoryFactory(component, accountsApiProvider, settingsProvider, sessionProvider, loggerProvider, accountsServiceProvider, schedulerProvider);
  }

  /**
   * Proxies {@link AppModule3#provideOpenAccountModel(AccountRepository,
   * SchedulerProvider, UserRepository, PreferenceStore2, AccountsService,
   * DependencyRegistry)}.
   */
  public static OpenAccountApi proxyProvideOpenAccountModel(AppModule3 instance,
      AccountRepository accountsApi, SchedulerProvider settings, UserRepository session,
      PreferenceStore2 logger, AccountsService accountsService, DependencyRegistry scheduler) {
    // Takes ready values in the same order as get() passes them, so both routes give the module
    // identical argument positions.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenAccountModel(accountsApi, settings, session, logger, accountsService, scheduler));
  }
}
