package app.view.callback;

import au.com.valrevan.dashboard.view.activity.ErrorActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;

/**
 * Injector for ErrorActivity that sets only the shared view fields; it adds no presenter or view
 * model.
 */
public final class ErrorActivityComponent {
	public static ErrorActivityComponentBuilder builder() {
		return new ErrorActivityComponentBuilder();
	}

	public static final class ErrorActivityComponentBuilder {
		private AppComponent applicationComponent;

		private ErrorActivityComponentBuilder() {}

		public ErrorActivityComponentBuilder applicationComponent(AppComponent applicationComponent) {
			this.applicationComponent = o00.c_2.b(applicationComponent);
			return this;
		}

		/**
		 * Each build returns a separate component holding the AppComponent passed to
		 * applicationComponent().
		 */
		public ErrorActivityCallback build() {
			o00.c_2.a(applicationComponent, AppComponent.class);
			return new ErrorActivityComponentImpl(applicationComponent);
		}
	}

	/**
	 * Has no providers or initialize step; every dependency is fetched from AppComponent at
	 * injection time.
	 */
	private static final class ErrorActivityComponentImpl implements ErrorActivityCallback {
		private final ErrorActivityComponentImpl errorActivityComponentImpl = this;

		private final AppComponent applicationComponent;

		private ErrorActivity injectActivity(ErrorActivity instance) {
			ViewFieldInjector.injectChannelServiceErrorHandler(instance, o00.c_2.c(applicationComponent.channelServiceErrorHandler()));
			ViewFieldInjector.injectAuthenticatorRepository(instance, o00.c_2.c(applicationComponent.authenticatorRepository()));
			ViewFieldInjector.injectAnalyticsTracker(instance, o00.c_2.c(applicationComponent.analyticsTracker()));
			ViewFieldInjector.injectSecurityHelper(instance, o00.c_2.c(applicationComponent.securityHelper()));
			ViewFieldInjector.injectWealthItemBuilder(instance, o00.c_2.c(applicationComponent.wealthItemBuilder()));
			ViewFieldInjector.injectAppLogger(instance, o00.c_2.c(applicationComponent.appLogger()));
			ViewFieldInjector.injectAppConfig(instance, o00.c_2.c(applicationComponent.appConfig()));
			return instance;
		}

		@Override
		public void handle(ErrorActivity argument) {
			injectActivity(argument);
		}

		private ErrorActivityComponentImpl(AppComponent applicationComponentParam) {
			this.applicationComponent = applicationComponentParam;
		}
	}
}
