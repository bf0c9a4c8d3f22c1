package app.di5;

import analytics.AnalyticsTracker;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.AccountTypeBasePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;
import reactive.subject.a_2;

public final class ServiceFactoryB {
    /**
     * Forwards all five arguments to createApplicationPresenter unchanged and in order. The result
     * is checked with checkNotNullFromProvides.
     */
    public static AccountTypeBasePresenter provideResourceService(PresenterFactory instance, u_2 io, AnalyticsTracker analytics, NtbRepository settings, ApplicationResourceProvider error, a_2<String> application) {
        return Preconditions.checkNotNullFromProvides(instance.createApplicationPresenter(io, analytics, settings, error, application));
    }

}
