/*
 * Static bridge that hands the component's six services to
 * AccountPresenterFactory.createPresenter.
 */
package app.injection.termdeposit;

import android.content.Context;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.account.presenter.CountryPickerPresenter;
import app.error.DefaultErrorHandler;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class TermDepositPresenterFactory {
    public static CountryPickerPresenter newTermDepositPresenter(AccountPresenterFactory instance, Scheduler executionScheduler, Scheduler postExecutionScheduler, AnalyticsTracker analyticsTracker, DefaultErrorHandler defaultErrorHandler, AccountRepository accountRepository, Context context) {
        // The two Scheduler parameters are swapped on the way through, so postExecutionScheduler
        // is the first argument createPresenter sees. A null result raises a NullPointerException
        // here.
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(postExecutionScheduler, executionScheduler, analyticsTracker, defaultErrorHandler, accountRepository, context));
    }
}
