package app.accounts.viewmodel;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.marketplace.MarketplaceRepository;
import app.rx.SchedulerProvider;

import javax.inject.Provider;

/**
 * Provider that builds a new AccountManagementViewModel on every get(); the field names do not
 * match the types they hold.
 */
public final class ServiceFactory implements Provider<AccountManagementViewModel> {
  private final Provider<AnalyticsTracker> contextProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<UserRepository> interactorProvider;

  private final Provider<MarketplaceRepository> loggerProvider;

  public ServiceFactory(Provider<AnalyticsTracker> contextProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<UserRepository> interactorProvider,
      Provider<MarketplaceRepository> loggerProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ServiceFactory create(Provider<AnalyticsTracker> contextProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<UserRepository> interactorProvider,
      Provider<MarketplaceRepository> loggerProvider) {
    // Same as the constructor; the argument order must match the field order exactly.
    return new ServiceFactory(contextProvider, settingsProvider, repositoryProvider, interactorProvider, loggerProvider);
  }

  public static AccountManagementViewModel newInstance(AnalyticsTracker context,
      SchedulerProvider settings, AccountRepository repository, UserRepository interactor,
      MarketplaceRepository logger) {
    // Argument order must match the AccountManagementViewModel constructor: tracker, schedulers,
    // account, user, marketplace repositories.
    return new AccountManagementViewModel(context, settings, repository, interactor, logger);
  }

  @Override
  public AccountManagementViewModel get() {
    // Each provider is queried on every call, so every dependency is resolved afresh for each view
    // model.
    return newInstance(contextProvider.get(), settingsProvider.get(), repositoryProvider.get(), interactorProvider.get(), loggerProvider.get());
  }
}
