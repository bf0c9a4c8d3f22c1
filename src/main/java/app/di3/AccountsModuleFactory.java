/*
 * Static provider that asks an AccountsModule for the account presenter and passes the result
 * through Dagger's checkNotNullFromProvides, so a null from the module throws instead of reaching
 * the injected class.
 */
package app.di3;

import accounts.AccountRepository;

import app.accounts2.AccountItemBuilder;

import app.error.DefaultErrorHandler;

import accounts.presenter.BaseAccountSummaryPresenter;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AccountsModuleFactory {
  public static BaseAccountSummaryPresenter provideAccountPresenter(
      AccountsModule instance, AccountRepository p2,
      Scheduler p3, DefaultErrorHandler p4,
      AccountItemBuilder p5) {
    return Preconditions.checkNotNullFromProvides(instance.createAccountPresenter(p2, p3, p4, p5));
  }
}
