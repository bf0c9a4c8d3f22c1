package app.di5;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.ntb.presenter.ApplicationStatusPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;

public final class ServiceFactoryD {
	
	/**
	 * Forwards four arguments to createUserPresenter in order. The returned
	 * ApplicationStatusPresenter is checked with checkNotNullFromProvides.
	 */
	public static ApplicationStatusPresenter provideAddressService(PresenterFactory instance, u_2 mainThread, AnalyticsTracker analytics, UserRepository account,
                                                                   ApplicationResourceProvider io) {
        return Preconditions.checkNotNullFromProvides(instance.createUserPresenter(mainThread, analytics, account, io));
	}
	
}
