package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.ApplicantTypePresenter;
import dagger.internal.Preconditions;
import p00.u_2;

public final class ServiceFactoryG {
    /**
     * Forwards four arguments to createNewToBankPresenter unchanged. The result is checked with
     * checkNotNullFromProvides.
     */
    public static ApplicantTypePresenter provideCacheService(PresenterFactory instance, AnalyticsTracker analytics, u_2 d, MacErrorHandler errorHandler, NtbRepository resource) {
        return Preconditions.checkNotNullFromProvides(instance.createNewToBankPresenter(analytics, d, errorHandler, resource));
    }

}
