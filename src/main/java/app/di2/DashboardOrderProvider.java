package app.di2;

import au.com.valrevan.dashboard.model.DashboardOrderModel;

import analytics.AnalyticsTracker;

import app.error.DefaultErrorHandler;

import io.reactivex.Scheduler;

import o00.c_2;

import dashboard4.AbstractChangePinPresenter;

import javax.inject.Provider;

public final class DashboardOrderProvider implements Provider {
    /**
     * Passes all four arguments unchanged and in the same order to the module's
     * provideDashboardOrderPresenter, then returns that result after c_2.d.
     */
    public static AbstractChangePinPresenter provideDashboardOrder(DashboardOrderModule instance, DashboardOrderModel model, Scheduler scheduler, AnalyticsTracker analyticsTracker, DefaultErrorHandler errorHandler) {
        return c_2.d(instance.provideDashboardOrderPresenter(model, scheduler, analyticsTracker, errorHandler));
    }
}
