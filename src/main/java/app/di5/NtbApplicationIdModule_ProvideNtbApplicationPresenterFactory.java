package app.di5;

import accountopening.StepNavigator;
import analytics.AnalyticsTracker;
import app.core.NtbTokenManager;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.BaseFlowPresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class NtbApplicationIdModule_ProvideNtbApplicationPresenterFactory {

    /**
     * Builds BaseFlowPresenter through the module's provideNtbApplicationPresenter, keeping the declared argument
     * order. Here the StepNavigator is passed as a ready instance, unlike the Lazy the resource
     * providers receive.
     */
    public static BaseFlowPresenter provideNtbApplicationPresenter(NtbApplicationIdModule module,
                                                          StepNavigator navigator,
                                                          NtbRepository ntbRepository,
                                                          NtbTokenManager tokenManager,
                                                          AnalyticsTracker analyticsTracker,
                                                          Scheduler scheduler
    ) {
        return Preconditions.checkNotNullFromProvides(module.provideNtbApplicationPresenter(navigator, ntbRepository, tokenManager, analyticsTracker, scheduler));
    }

}
