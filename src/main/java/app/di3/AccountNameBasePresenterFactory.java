/*
 * Static entry point that turns a ServiceComponent module method into a null-checked provider for
 * the account name presenter.
 */
package app.di3;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.account.presenter.AccountNameBasePresenter;
import app.error.DefaultErrorHandler;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Supplies AccountNameBasePresenter from a ServiceComponent module.
 */
public final class AccountNameBasePresenterFactory {
  private AccountNameBasePresenterFactory() {
  }

  /**
   * Forwards the four dependencies unchanged and throws NullPointerException if the module returns
   * null instead of a presenter.
   */
  public static AccountNameBasePresenter provideAccountNameBasePresenter(ServiceComponent instance,
      AccountRepository accountRepository, Scheduler scheduler, AnalyticsTracker analyticsTracker,
      DefaultErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountNameBasePresenter(accountRepository, scheduler, analyticsTracker, errorHandler));
  }
}
