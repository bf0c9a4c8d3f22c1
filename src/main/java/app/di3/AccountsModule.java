/*
 * Builds the account summary presenter for injection: createAccountPresenter passes its
 * repository, scheduler, error handler and item builder unchanged into a new
 * AccountSummaryPresenter, returned as the base presenter type.
 */
package app.di3;

import accounts.AccountRepository;

import app.accounts2.AccountItemBuilder;

import app.error.DefaultErrorHandler;

import io.reactivex.Scheduler;

import accounts.presenter.AccountSummaryPresenter;
import accounts.presenter.BaseAccountSummaryPresenter;

public class AccountsModule {
    BaseAccountSummaryPresenter createAccountPresenter(AccountRepository accountRepository, Scheduler scheduler,
                                                       DefaultErrorHandler errorMessageHandler, AccountItemBuilder accountItemBuilder) {
        return new AccountSummaryPresenter(accountRepository, scheduler, errorMessageHandler, accountItemBuilder);
    }

}
