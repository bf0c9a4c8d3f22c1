package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.NtbActivityPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import contact.SupportContactSource;
import dagger.internal.Preconditions;
import p00.u_2;
import app.time.TimeSource;

public final class ServiceFactoryP {
	
	/**
	 * Forwards seven arguments to createSupportPresenter in declared order. The result is checked
	 * with checkNotNullFromProvides before it is returned.
	 */
	public static NtbActivityPresenter provideContactService(PresenterFactory instance, AnalyticsTracker analytics, u_2 io, SupportContactSource sourceCode, TimeSource service, MacErrorHandler error, ApplicationResourceProvider application, NtbRepository bus) {
        return Preconditions.checkNotNullFromProvides(instance.createSupportPresenter(analytics, io, sourceCode, service, error, application, bus));
	}
	
}
