package app.di2;

import app.account.openaccount.OpenAccountApi;

import io.reactivex.Scheduler;

import app.openaccount.OpenAccountNavigator;

import app.error.DefaultErrorHandler;

import analytics.AnalyticsTracker;

import dagger.internal.Preconditions;

import dashboard4.OpenAccountOptionPresenter;

import javax.inject.Provider;

public final class OpenAccountStepOneProvider {
    /**
     * Calls the module's provideTfnPresenter, not a step-numbered method; arguments pass through
     * in order and the result goes through Preconditions.checkNotNullFromProvides.
     */
    public static OpenAccountOptionPresenter provideStepOne(OpenAccountModule instance, OpenAccountApi openAccountApi, Scheduler scheduler, OpenAccountNavigator openAccountNavigator, DefaultErrorHandler errorHandler, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(instance.provideTfnPresenter(openAccountApi, scheduler, openAccountNavigator, errorHandler, analyticsTracker));
    }
}
