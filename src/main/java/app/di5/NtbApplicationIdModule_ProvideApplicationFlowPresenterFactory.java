package app.di5;

import analytics.AnalyticsTracker;
import app.ntb.presenter.ApplicationFlowPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class NtbApplicationIdModule_ProvideApplicationFlowPresenterFactory {

    /**
     * Calls the module's provideApplicationFlowPresenter directly rather than a PresenterFactory. It forwards the UI scheduler, the
     * tracker and the resource provider in that order.
     */
    public static ApplicationFlowPresenter provideApplicationFlowPresenter(NtbApplicationIdModule module, Scheduler uiScheduler,
                                                        AnalyticsTracker analyticsTracker,
                                                        ApplicationResourceProvider resourceProvider
    ) {
        return Preconditions.checkNotNullFromProvides(module.provideApplicationFlowPresenter(uiScheduler, analyticsTracker, resourceProvider));
    }

}
