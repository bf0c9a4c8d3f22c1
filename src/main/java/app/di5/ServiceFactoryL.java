package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.ApplicantDetailsPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;
import app.time.TimeSource;

public final class ServiceFactoryL {
	
	/**
	 * All seven arguments go to createSessionPresenter by position, whatever their names. The
	 * returned ApplicantDetailsPresenter is checked with checkNotNullFromProvides.
	 */
	public static ApplicantDetailsPresenter provideMessageService(PresenterFactory instance, AnalyticsTracker analytics, Scheduler error, TimeSource errorHandler, MacErrorHandler idProof, NtbRepository clock, ApplicationResourceProvider details, BehaviorSubject<String> account) {
        return Preconditions.checkNotNullFromProvides(instance.createSessionPresenter(analytics, error, errorHandler, idProof, clock, details, account));
	}
	
}
