/*
 * Wires six providers into AccountGroupingViewModel. create and the constructor only store them;
 * get() reads each provider once per call and passes the results in the view model's constructor
 * order, so the argument order here must follow that constructor. Whether two view models share a
 * dependency depends on what each provider returns, not on this class.
 */
package app.accounts.grouping;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.accounts2.AccountItemBuilder;
import app.auth.UserRepository;
import app.error.DefaultErrorHandler;
import app.rx.SchedulerProvider;
import javax.inject.Provider;

/**
 * Provider that builds a new AccountGroupingViewModel on every get().
 */
public final class AccountGroupingViewModelFactory implements Provider<AccountGroupingViewModel> {
  private final Provider<AccountRepository> accountsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<DefaultErrorHandler> channelServiceErrorHandlerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountItemBuilder> accountToItemTransformerProvider;

  public AccountGroupingViewModelFactory(Provider<AccountRepository> accountsRepositoryProvider, Provider<SchedulerProvider> schedulersProvider, Provider<DefaultErrorHandler> channelServiceErrorHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<UserRepository> userRepositoryProvider, Provider<AccountItemBuilder> accountToItemTransformerProvider) {
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.channelServiceErrorHandlerProvider = channelServiceErrorHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountToItemTransformerProvider = accountToItemTransformerProvider;
  }

  /**
   * Static twin of the constructor with the same argument order; it reads no provider, so nothing
   * is resolved until get().
   */
  public static AccountGroupingViewModelFactory create(Provider<AccountRepository> accountsRepositoryProvider, Provider<SchedulerProvider> schedulersProvider, Provider<DefaultErrorHandler> channelServiceErrorHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<UserRepository> userRepositoryProvider, Provider<AccountItemBuilder> accountToItemTransformerProvider) {
    return new AccountGroupingViewModelFactory(accountsRepositoryProvider, schedulersProvider, channelServiceErrorHandlerProvider, analyticsProvider, userRepositoryProvider, accountToItemTransformerProvider);
  }

  @Override
  public AccountGroupingViewModel get() {
    // Java evaluates these get() calls left to right, so if one provider throws, the later ones
    // are never read and no view model is returned.
    return new AccountGroupingViewModel(accountsRepositoryProvider.get(), schedulersProvider.get(), channelServiceErrorHandlerProvider.get(), analyticsProvider.get(), userRepositoryProvider.get(), accountToItemTransformerProvider.get());
  }
}
