/*
 * Builds the account-name presenter for one account. The constructor captures an account and a set
 * of names, and each call to the provide method combines them with the four services it is given.
 */
package app.di3;

import java.util.Set;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.account.presenter.AccountNameBasePresenter;
import app.account.presenter.EditAccountNamePresenter;
import app.error.DefaultErrorHandler;

import au.com.valrevan.repository.accounts.model.Account;

import io.reactivex.Scheduler;

/**
 * Holds the account and the names already in use for one nickname dialog; the presenter it
 * provides edits that account.
 */
public class ServiceComponent {

    private final Account account;

    private final Set<String> blackListedItems;

    public ServiceComponent(Account account, Set<String> blackListedItems) {
        this.account = account;
        this.blackListedItems = blackListedItems;
    }

    /**
     * Package-private, so only code in app.di3 can call it. Each call constructs a new
     * EditAccountNamePresenter, returned as AccountNameBasePresenter, with the stored account and
     * set passed after the four services.
     */
    AccountNameBasePresenter provideAccountNameBasePresenter(AccountRepository accountRepository,
                                                             Scheduler scheduler,
                                                             AnalyticsTracker analyticsTracker,
                                                             DefaultErrorHandler errorHandler) {
        return new EditAccountNamePresenter(accountRepository, scheduler, analyticsTracker, errorHandler, account, blackListedItems);
    }
}
