package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.CustomerTypePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;

public final class ServiceFactoryC {
    /**
     * Passes the five arguments to createErrorPresenter in declared order. The returned
     * CustomerTypePresenter is checked with checkNotNullFromProvides.
     */
    public static CustomerTypePresenter provideSyncService(PresenterFactory instance, AnalyticsTracker analytics, u_2 configuration, MacErrorHandler idProof, NtbRepository resource, ApplicationResourceProvider account) {
        return Preconditions.checkNotNullFromProvides(instance.createErrorPresenter(analytics, configuration, idProof, resource, account));
    }

}
