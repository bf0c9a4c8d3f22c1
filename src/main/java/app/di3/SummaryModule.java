/*
 * Builds the net position presenter, returned as ItemSelectionPresenter, using an int fixed when
 * the module is created.
 */
package app.di3;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.error.DefaultErrorHandler;

import io.reactivex.Scheduler;

import accounts.presenter.ItemSelectionPresenter;
import accounts.presenter.NetPositionPresenter;

public class SummaryModule {

    /**
     * Fixed per module instance; every presenter this module builds receives the same value.
     */
    private int mapperId;

    public SummaryModule(int mapperId) {
        this.mapperId = mapperId;
    }

    /**
     * The two schedulers are positional: the first becomes the presenter's first argument, the
     * second its second.
     */
    ItemSelectionPresenter createSummaryPresenter(Scheduler mainExecutor, Scheduler backgroundExecutor,
                                                  AnalyticsTracker analyticsTracker, DefaultErrorHandler errorMessageHandler,
                                                  AccountRepository accountRepository) {
        return new NetPositionPresenter(
                mainExecutor, backgroundExecutor, analyticsTracker,
                errorMessageHandler, accountRepository, mapperId
        );
    }

}
