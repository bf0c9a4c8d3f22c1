/*
 * Supplies an AccountActionsPresenter by handing nine dependencies to
 * AccountPresenterFactory.createPresenter and rejecting a null result. The get() path resolves the
 * factory and every dependency from the stored providers on each call. The static create path
 * takes values a caller has already resolved, as DetailsComponent does. Both paths pass arguments
 * in the same order, and because uiScheduler and ioScheduler share the Scheduler type, a swap
 * between them would still compile.
 */
package app.wiring;

import au.com.valrevan.account.model.AddressModel;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.common.StateSource;

import app.error.InsuranceErrorHandler;

import app.time.TimeSource;

import app.wealth.details.AccountActionsPresenter;

import app.wealth.repo.WealthRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AccountDetailsFactory implements Provider<AccountActionsPresenter> {
  /**
   * Provider of the object whose createPresenter builds the presenter; get() calls it again on
   * every invocation.
   */
  private final Provider<AccountPresenterFactory> module;

  private final Provider<WealthRepository> repositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<AddressModel> addressModelProvider;

  /**
   * The two Scheduler providers are told apart only by position: this one feeds the fifth argument
   * of createPresenter and ioSchedulerProvider the sixth.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<InsuranceErrorHandler> errorHandlerProvider;

  private final Provider<StateSource> stateSourceProvider;

  public AccountDetailsFactory(Provider<AccountPresenterFactory> module, Provider<WealthRepository> repositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<TimeSource> timeSourceProvider, Provider<AddressModel> addressModelProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<InsuranceErrorHandler> errorHandlerProvider, Provider<StateSource> stateSourceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.addressModelProvider = addressModelProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.stateSourceProvider = stateSourceProvider;
  }

  @Override
  public AccountActionsPresenter get() {
    // Each provider is called once per get(), left to right in the argument order createPresenter
    // declares; whether the values are shared or fresh is up to each provider.
    AccountActionsPresenter instance = module.get().createPresenter(repositoryProvider.get(), accountRepositoryProvider.get(), timeSourceProvider.get(), addressModelProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), analyticsTrackerProvider.get(), errorHandlerProvider.get(), stateSourceProvider.get());
    // Dagger's check throws a NullPointerException if createPresenter returned null, so a caller
    // of get() cannot receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  public static AccountActionsPresenter create(AccountPresenterFactory module,
      WealthRepository repository, AccountRepository accountRepository, TimeSource timeSource,
      AddressModel addressModel, Scheduler uiScheduler, Scheduler ioScheduler,
      AnalyticsTracker analyticsTracker, InsuranceErrorHandler errorHandler,
      StateSource stateSource) {
    // Same call as get() but with values already in hand, so no provider lookups happen here.
    AccountActionsPresenter instance = module.createPresenter(repository, accountRepository, timeSource, addressModel, uiScheduler, ioScheduler, analyticsTracker, errorHandler, stateSource);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
