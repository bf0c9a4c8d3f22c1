package app.di2;

import au.com.valrevan.dashboard.model.DashboardOrderModel;

import analytics.AnalyticsTracker;

import app.error.DefaultErrorHandler;

import io.reactivex.Scheduler;

import dagger.internal.Preconditions;

import dashboard4.AbstractChangePinPresenter;

import javax.inject.Provider;

public final class DashboardOrderProvider {
    /**
     * Passes all four arguments unchanged and in the same order to the module's
     * provideDashboardOrderPresenter, then returns that result after Preconditions.checkNotNullFromProvides.
     */
    public static AbstractChangePinPresenter provideDashboardOrder(DashboardOrderModule instance, DashboardOrderModel model, Scheduler scheduler, AnalyticsTracker analyticsTracker, DefaultErrorHandler errorHandler) {
        return Preconditions.checkNotNullFromProvides(instance.provideDashboardOrderPresenter(model, scheduler, analyticsTracker, errorHandler));
    }
}
