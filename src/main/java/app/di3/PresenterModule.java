package app.di3;

import accounts.AccountRepository;
import accounts.presenter.QuickBalancePresenter;
import accounts.presenter.QuickBalancePresenterImpl;
import app.accounts2.DefaultQuickBalanceMapper;
import app.common.ObservablePreferences;
import app.error.DefaultErrorHandler;

import io.reactivex.Scheduler;

/**
 * Provider method for the quick balance selection presenter. Accounts load on the I/O scheduler
 * and results are observed on the main one: the presenter observes on its first scheduler.
 */
public class PresenterModule {

    QuickBalancePresenter provideQuickBalancePresenter(AccountRepository repository,
            Scheduler ioScheduler, Scheduler mainScheduler, ObservablePreferences preferences,
            DefaultErrorHandler errorHandler) {
        return new QuickBalancePresenterImpl(repository, mainScheduler, ioScheduler,
                new DefaultQuickBalanceMapper(), preferences, errorHandler);
    }
}
