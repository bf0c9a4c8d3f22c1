package app.di2;

import app.account.openaccount.OpenAccountApi;

import io.reactivex.Scheduler;

import app.openaccount.OpenAccountNavigator;

import app.error.DefaultErrorHandler;

import analytics.AnalyticsTracker;

import o00.c_2;

import dashboard4.OpenAccountOptionPresenter;

import javax.inject.Provider;

public final class OpenAccountStepOneProvider implements Provider {
    /**
     * Calls the module's provideTfnPresenter, not a step-numbered method; arguments pass through
     * in order and the result goes through c_2.d.
     */
    public static OpenAccountOptionPresenter provideStepOne(OpenAccountModule instance, OpenAccountApi openAccountApi, Scheduler scheduler, OpenAccountNavigator openAccountNavigator, DefaultErrorHandler errorHandler, AnalyticsTracker analyticsTracker) {
        return c_2.d(instance.provideTfnPresenter(openAccountApi, scheduler, openAccountNavigator, errorHandler, analyticsTracker));
    }
}
