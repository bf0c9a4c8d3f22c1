package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.ApplicantDetailsPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;
import reactive.subject.a_2;
import app.time.TimeSource;

public final class ServiceFactoryL {
	
	/**
	 * All seven arguments go to createSessionPresenter by position, whatever their names. The
	 * returned ApplicantDetailsPresenter is checked with checkNotNullFromProvides.
	 */
	public static ApplicantDetailsPresenter provideMessageService(PresenterFactory instance, AnalyticsTracker analytics, u_2 error, TimeSource errorHandler, MacErrorHandler idProof, NtbRepository clock, ApplicationResourceProvider details, a_2<String> account) {
        return Preconditions.checkNotNullFromProvides(instance.createSessionPresenter(analytics, error, errorHandler, idProof, clock, details, account));
	}
	
}
