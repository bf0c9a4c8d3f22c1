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

/**
 * Supplies a PayeeRepository from AppModule3.providePayeeRepository using nine dependencies. All
 * are read on each get() and none is kept here, so every call reaches the module again.
 */
public final class PayeeRepositoryFactory implements Provider {
  private final AppModule3 component;

  private final Provider<PayeeService> payeeServiceProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<Cache> tokenProvider;

  private final Provider<DependencyRegistry> sessionProvider;

  private final Provider<EncryptedRepository> loggerProvider;

  /**
   * Holds an NtbSessionStore, passed sixth. The module sees it by position, not by field name.
   */
  private final Provider<NtbSessionStore> accountsSourceProvider;

  private final Provider<AccountRepository> accountsApiProvider;

  private final Provider<StateSource> flagsProvider;

  private final Provider<PreferenceStore2> preferencesProvider;

  /**
   * Only stores providers; none is resolved until get().
   */
  public PayeeRepositoryFactory(AppModule3 component,
      Provider<PayeeService> payeeServiceProvider, Provider<SchedulerProvider> settingsProvider,
      Provider<Cache> tokenProvider, Provider<DependencyRegistry> sessionProvider,
      Provider<EncryptedRepository> loggerProvider,
      Provider<NtbSessionStore> accountsSourceProvider,
      Provider<AccountRepository> accountsApiProvider, Provider<StateSource> flagsProvider,
      Provider<PreferenceStore2> preferencesProvider) {
    this.component = component;
    this.payeeServiceProvider = payeeServiceProvider;
    this.settingsProvider = settingsProvider;
    this.tokenProvider = tokenProvider;
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
    this.accountsSourceProvider = accountsSourceProvider;
    this.accountsApiProvider = accountsApiProvider;
    this.flagsProvider = flagsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PayeeRepository get() {
    // All nine types differ, so a swap fails to compile, but a new dependency of a repeated type
    // would lose that check. Arguments are evaluated left to right, so a throwing provider stops
    // the ones after it.
    PayeeRepository provided = component.providePayeeRepository(
        payeeServiceProvider.get(),
        settingsProvider.get(),
        tokenProvider.get(),
        sessionProvider.get(),
        loggerProvider.get(),
        accountsSourceProvider.get(),
        accountsApiProvider.get(),
        flagsProvider.get(),
        preferencesProvider.get());
    // Same Preconditions.checkNotNullFromProvides wrapping as proxyProvidePayeeRepository.
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static PayeeRepositoryFactory create(AppModule3 component,
      Provider<PayeeService> payeeServiceProvider, Provider<SchedulerProvider> settingsProvider,
      Provider<Cache> tokenProvider, Provider<DependencyRegistry> sessionProvider,
      Provider<EncryptedRepository> loggerProvider,
      Provider<NtbSessionStore> accountsSourceProvider,
      Provider<AccountRepository> accountsApiProvider, Provider<StateSource> flagsProvider,
      Provider<PreferenceStore2> preferencesProvider) {
    return new PayeeRepositoryFactory(component, payeeServiceProvider, settingsProvider, tokenProvider, sessionProvider, loggerProvider, accountsSourceProvider, accountsApiProvider, flagsProvider, preferencesProvider);
  }

  /**
   * Proxies {@link AppModule3#providePayeeRepository(PayeeService,
   * SchedulerProvider, Cache, DependencyRegistry, EncryptedRepository,
   * NtbSessionStore, AccountRepository, StateSource, PreferenceStore2)}.
   */
  public static PayeeRepository proxyProvidePayeeRepository(AppModule3 instance,
      PayeeService payeeService, SchedulerProvider settings, Cache tokenProvider,
      DependencyRegistry session, EncryptedRepository logger,
      NtbSessionStore accountsSource, AccountRepository accountsApi, StateSource flags,
      PreferenceStore2 preferences) {
    return Preconditions.checkNotNullFromProvides(instance.providePayeeRepository(payeeService, settings, tokenProvider, session, logger, accountsSource, accountsApi, flags, preferences));
  }
}
