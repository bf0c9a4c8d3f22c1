package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.PagePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;
import reactive.subject.a_2;

public final class ServiceFactoryF {
    /**
     * Forwards the six arguments to createAnalyticsPresenter in declared order, with the u_2 value
     * second. The result is checked with checkNotNullFromProvides.
     */
    public static PagePresenter provideNetworkService(PresenterFactory instance, AnalyticsTracker analytics, u_2 crashReporting, MacErrorHandler errorHandler, NtbRepository results, ApplicationResourceProvider date, a_2<String> accountType) {
        return Preconditions.checkNotNullFromProvides(instance.createAnalyticsPresenter(analytics, crashReporting, errorHandler, results, date, accountType));
    }

}
