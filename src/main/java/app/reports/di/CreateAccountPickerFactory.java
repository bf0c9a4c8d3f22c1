/*
 * Supplies an AccountPickerPresenter on demand by pulling one value from each of four providers
 * and handing them to the module's createPresenter. The constructor only stores its arguments, and
 * no provider is called until get(). The static proxy takes values that are already resolved, and
 * that is how DaggerAccountPickerModule builds the presenter without creating a factory instance.
 * Both paths throw a NullPointerException if createPresenter returns null.
 */
package app.reports.di;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import io.reactivex.Scheduler;
import report.options.presenter.AccountPickerPresenter;

import javax.inject.Provider;

/**
 * Builds an AccountPickerPresenter from module.createPresenter. The order is repository, Scheduler,
 * tracker, then a DefaultErrorHandler.
 */
public final class CreateAccountPickerFactory implements Provider<AccountPickerPresenter> {
  private final AccountListPresenterFactory module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsTracker> reportAnalyticsProvider;

  /**
   * The component fills it from appComponent.defaultErrorHandler().
   */
  private final Provider<DefaultErrorHandler> errorHandlerProvider;

  public CreateAccountPickerFactory(
      AccountListPresenterFactory module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> reportAnalyticsProvider,
      Provider<DefaultErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.reportAnalyticsProvider = reportAnalyticsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public AccountPickerPresenter get() {
    // Java evaluates the four provider calls left to right, so any side effects of those providers
    // happen in parameter order. A null result from createPresenter throws here instead of
    // reaching the caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.createPresenter(
            accountRepositoryProvider.get(),
            schedulerProvider.get(),
            reportAnalyticsProvider.get(),
            errorHandlerProvider.get()));
  }

  /**
   * Proxies {@link AccountListPresenterFactory#createPresenter(AccountRepository, Scheduler, AnalyticsTracker, DefaultErrorHandler)}.
   */
  public static AccountPickerPresenter proxyAccountPicker(
      AccountListPresenterFactory instance,
      AccountRepository accountRepository,
      Scheduler scheduler,
      AnalyticsTracker reportAnalytics,
      DefaultErrorHandler errorHandler) {
    // Same null check as get(), so both paths reject a null presenter in the same way.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPresenter(accountRepository, scheduler, reportAnalytics, errorHandler));
  }
}
