package app.di5;

import analytics.AnalyticsTracker;
import app.ntb.presenter.ApplicationFlowPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;

public final class ServiceFactoryG0 {

    /**
     * Calls the module's provideConfig directly rather than a PresenterFactory. It forwards s, the
     * tracker and the resource provider in that order.
     */
    public static ApplicationFlowPresenter provideConfigService(NtbApplicationIdModule module, u_2 s,
                                                        AnalyticsTracker analyticsTracker,
                                                        ApplicationResourceProvider resourceProvider
    ) {
        return Preconditions.checkNotNullFromProvides(module.provideConfig(s, analyticsTracker, resourceProvider));
    }

}
