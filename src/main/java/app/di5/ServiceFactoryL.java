/*
 * Produces an ApplicantDetailsPresenter through PresenterFactory.createSessionPresenter. It
 * combines a tracker, a UI scheduler, a TimeSource, an error handler, an NtbRepository, a resource
 * provider and the application id subject.
 */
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
	 * All seven arguments go to createSessionPresenter in declared order. The
	 * returned ApplicantDetailsPresenter is checked with checkNotNullFromProvides.
	 */
	public static ApplicantDetailsPresenter provideMessageService(PresenterFactory instance, AnalyticsTracker analytics, Scheduler uiScheduler, TimeSource timeSource, MacErrorHandler macErrorHandler, NtbRepository ntbRepository, ApplicationResourceProvider applicationResourceProvider, BehaviorSubject<String> applicationIdSubject) {
        // A null presenter from createSessionPresenter makes checkNotNullFromProvides throw
        // NullPointerException here rather than later.
        return Preconditions.checkNotNullFromProvides(instance.createSessionPresenter(analytics, uiScheduler, timeSource, macErrorHandler, ntbRepository, applicationResourceProvider, applicationIdSubject));
	}
	
}
