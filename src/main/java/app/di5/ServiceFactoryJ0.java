package app.di5;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.ErrorStatePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;

public final class ServiceFactoryJ0 {

    /**
     * Calls the module's provideSecurity directly, forwarding all six arguments in declared order.
     * The returned ErrorStatePresenter is checked with checkNotNullFromProvides before it is
     * handed out.
     */
    public static ErrorStatePresenter provideSecurityService(NtbApplicationIdModule module,
                                                        AnalyticsTracker analyticsTracker,
                                                        u_2 s,
                                                        UserRepository r,
                                                        NtbRepository ntbRepository,
                                                        ApplicationResourceProvider resourceProvider,
        MacErrorHandler macErrorHandler
    ) {
        return Preconditions.checkNotNullFromProvides(module.provideSecurity(analyticsTracker, s, r,ntbRepository, resourceProvider, macErrorHandler));
    }

}
