/*
 * Adapts the module's account presenter method into a static call that the open-account injector
 * uses for the nickname activity, passing six dependencies straight through.
 */
package app.di2;

import app.account.openaccount.OpenAccountApi;

import io.reactivex.Scheduler;

import app.openaccount.OpenAccountNavigator;

import accounts.AccountRepository;

import app.error.DefaultErrorHandler;

import analytics.AnalyticsTracker;

import dagger.internal.Preconditions;

import dashboard4.OpenAccountActionPresenter;

import javax.inject.Provider;

public final class OpenAccountStepTwoProvider {
    /**
     * Calls the module's provideAccountsPresenter; the extra AccountRepository sits between
     * navigator and error handler, and the result goes through Preconditions.checkNotNullFromProvides.
     */
    public static OpenAccountActionPresenter provideStepTwo(OpenAccountModule instance, OpenAccountApi openAccountApi, Scheduler scheduler, OpenAccountNavigator openAccountNavigator, AccountRepository repository, DefaultErrorHandler errorHandler, AnalyticsTracker analyticsTracker) {
        // A null from provideAccountsPresenter makes checkNotNullFromProvides throw
        // NullPointerException instead of returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideAccountsPresenter(openAccountApi, scheduler, openAccountNavigator, repository, errorHandler, analyticsTracker));
    }
}
