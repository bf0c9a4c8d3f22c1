package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.presenter.ConfirmPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;

public final class ServiceFactoryJ {
	
	/**
	 * Forwards four arguments to createCustomerPresenter in order. The returned ConfirmPresenter
	 * is checked with checkNotNullFromProvides.
	 */
	public static ConfirmPresenter provideLoggingService(PresenterFactory instance, AnalyticsTracker analytics, u_2 crashReporting, MacErrorHandler errorHandler, ApplicationResourceProvider preferences) {
        return Preconditions.checkNotNullFromProvides(instance.createCustomerPresenter(analytics, crashReporting, errorHandler, preferences));
	}
	
}
