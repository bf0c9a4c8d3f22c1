/*
 * Lets the view model be built two ways: get() reads the five stored providers once each and
 * passes the values on, while newInstance takes ready objects for callers that already hold them.
 * create and the constructor only store providers; nothing is resolved until get(). Every path
 * passes arguments in AccountManagementViewModel's constructor order.
 */
package app.accounts.viewmodel;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.marketplace.MarketplaceRepository;
import app.rx.SchedulerProvider;

import javax.inject.Provider;

/**
 * Provider that builds a new AccountManagementViewModel on every get().
 */
public final class AccountManagementViewModelFactory implements Provider<AccountManagementViewModel> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MarketplaceRepository> marketplaceRepositoryProvider;

  public AccountManagementViewModelFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MarketplaceRepository> marketplaceRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.schedulersProvider = schedulersProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.marketplaceRepositoryProvider = marketplaceRepositoryProvider;
  }

  public static AccountManagementViewModelFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MarketplaceRepository> marketplaceRepositoryProvider) {
    return new AccountManagementViewModelFactory(analyticsProvider, schedulersProvider, accountRepositoryProvider, userRepositoryProvider, marketplaceRepositoryProvider);
  }

  /**
   * The only place in this class that calls the view model constructor, so a change to that
   * constructor is made here and in the parameter lists above.
   */
  public static AccountManagementViewModel newInstance(AnalyticsTracker analytics,
      SchedulerProvider schedulers, AccountRepository accountRepository, UserRepository userRepository,
      MarketplaceRepository marketplaceRepository) {
    return new AccountManagementViewModel(analytics, schedulers, accountRepository, userRepository, marketplaceRepository);
  }

  @Override
  public AccountManagementViewModel get() {
    // Providers are read left to right; a throwing provider leaves the later ones unread and no
    // view model is returned.
    return newInstance(analyticsProvider.get(), schedulersProvider.get(), accountRepositoryProvider.get(), userRepositoryProvider.get(), marketplaceRepositoryProvider.get());
  }
}
