package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.presenter.NtbApplicantPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;
import app.time.TimeSource;

public final class ServiceFactoryH {
    /**
     * Forwards five arguments to createKronosPresenter in declared order. The returned
     * NtbApplicantPresenter is checked with checkNotNullFromProvides.
     */
    public static NtbApplicantPresenter provideAccountService(PresenterFactory instance, AnalyticsTracker analytics, u_2 d, MacErrorHandler errorHandler, TimeSource clock, ApplicationResourceProvider accountType) {
        return Preconditions.checkNotNullFromProvides(instance.createKronosPresenter(analytics, d, errorHandler, clock, accountType));
    }
}
