/*
 * Obtains an ApplicationStatusPresenter from PresenterFactory.createUserPresenter, passing a
 * scheduler, a tracker, a user repository and a resource provider in that order.
 */
package app.di5;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.ntb.presenter.ApplicationStatusPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ServiceFactoryD {
	
	/**
	 * If the factory returns null, checkNotNullFromProvides turns it into a NullPointerException.
	 */
	public static ApplicationStatusPresenter provideAddressService(PresenterFactory instance, Scheduler mainThread, AnalyticsTracker analytics, UserRepository account,
                                                                   ApplicationResourceProvider io) {
        return Preconditions.checkNotNullFromProvides(instance.createUserPresenter(mainThread, analytics, account, io));
	}
	
}
