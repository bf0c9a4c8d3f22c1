package app.di5;

import analytics.AnalyticsTracker;
import app.ntb.presenter.ApplicationFlowPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class NtbApplicationModule_ProvideApplicationFlowPresenterFactory {
	
	/**
	 * Calls the module's provideNtbViewModelFactory with the UI scheduler, the tracker and the resource
	 * provider, in that order. The result is checked with checkNotNullFromProvides.
	 */
	public static ApplicationFlowPresenter provideApplicationFlowPresenter(NtbApplicationModule module, Scheduler uiScheduler, AnalyticsTracker analytics,
                                                           ApplicationResourceProvider applicationResourceProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideNtbViewModelFactory(uiScheduler, analytics, applicationResourceProvider));
	}
	
}
