package app.di5;

import analytics.AnalyticsTracker;
import app.ntb.presenter.ApplicationFlowPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;

public final class ServiceFactoryR0 {
	
	/**
	 * Calls the module's provideNtbViewModelFactory with io, the tracker and the resource
	 * provider, in that order. The result is checked with checkNotNullFromProvides.
	 */
	public static ApplicationFlowPresenter provideSettingsService(NtbApplicationModule module, u_2 io, AnalyticsTracker user,
                                                           ApplicationResourceProvider clock) {
        return Preconditions.checkNotNullFromProvides(module.provideNtbViewModelFactory(io, user, clock));
	}
	
}
