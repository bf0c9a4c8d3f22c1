package app.reports.di;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import p00.u_2;
import report.options.presenter.AccountPickerPresenter;

import javax.inject.Provider;

/**
 * Builds an AccountPickerPresenter from module.createPresenter. The order is repository, u_2,
 * tracker, then a DefaultErrorHandler held under the name accountSource.
 */
public final class CreateAccountPickerFactory implements Provider<AccountPickerPresenter> {
  private final AccountListPresenterFactory module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<AnalyticsTracker> reportAnalyticsProvider;

  /**
   * Typed DefaultErrorHandler despite its name; the component fills it from
   * appComponent.defaultErrorHandler().
   */
  private final Provider<DefaultErrorHandler> accountSourceProvider;

  public CreateAccountPickerFactory(
      AccountListPresenterFactory module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<u_2> schedulerProvider,
      Provider<AnalyticsTracker> reportAnalyticsProvider,
      Provider<DefaultErrorHandler> accountSourceProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.reportAnalyticsProvider = reportAnalyticsProvider;
    this.accountSourceProvider = accountSourceProvider;
  }

  @Override
  public AccountPickerPresenter get() {
    // Four providers, each resolved once per call in the listed order.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.createPresenter(
            accountRepositoryProvider.get(),
            schedulerProvider.get(),
            reportAnalyticsProvider.get(),
            accountSourceProvider.get()));
  }

  /**
   * Proxies {@link AccountListPresenterFactory#createPresenter(AccountRepository, u_2, AnalyticsTracker, DefaultErrorHandler)}.
   */
  public static AccountPickerPresenter proxyAccountPicker(
      AccountListPresenterFactory instance,
      AccountRepository accountRepository,
      u_2 scheduler,
      AnalyticsTracker reportAnalytics,
      DefaultErrorHandler accountSource) {
    // The component calls this proxy directly with values from appComponent; keep the order
    // identical to get().
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPresenter(accountRepository, scheduler, reportAnalytics, accountSource));
  }
}
