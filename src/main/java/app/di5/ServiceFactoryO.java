package app.di5;

import analytics.AnalyticsTracker;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.ConfirmationPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import offset2.OffsetService;
import p00.u_2;
import reactive.subject.a_2;

public final class ServiceFactoryO {
	
	/**
	 * Forwards six arguments to createOffsetPresenter in declared order. The returned
	 * ConfirmationPresenter is checked with checkNotNullFromProvides before it is handed out.
	 */
	public static ConfirmationPresenter provideNotificationService(PresenterFactory instance, AnalyticsTracker analytics, u_2 background, NtbRepository clock, OffsetService account, ApplicationResourceProvider appStatusRepository, a_2<String> applicationIdBehaviorSubject) {
        return Preconditions.checkNotNullFromProvides(instance.createOffsetPresenter(analytics, background, clock, account, appStatusRepository, applicationIdBehaviorSubject));
	}
	
}
