package app.payment.factory2;

import au.com.valrevan.ui.transaction.view.activity.UpdateNotesActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.notes.DescriptionPresenter;
import injection.DescriptionPresenterInjector;

/**
 * Injector for UpdateNotesActivity: sets the shared view fields, then a DescriptionPresenter made
 * through TransactionPresenterFactory.
 */
public final class UpdateNotesComponent {
	public static UpdateNotesComponentBuilder builder() {
		return new UpdateNotesComponentBuilder();
	}

	public static final class UpdateNotesComponentBuilder {
		private TransactionPresenterFactory module;

		private AppComponent applicationComponent;

		private UpdateNotesComponentBuilder() {}

		public UpdateNotesComponentBuilder module(TransactionPresenterFactory module) {
			this.module = o00.c_2.b(module);
			return this;
		}

		public UpdateNotesComponentBuilder applicationComponent(AppComponent applicationComponent) {
			this.applicationComponent = o00.c_2.b(applicationComponent);
			return this;
		}

		/**
		 * Neither the TransactionPresenterFactory nor the AppComponent has a default; both setters
		 * are expected before build.
		 */
		public UpdateNotesInjector build() {
			o00.c_2.a(module, TransactionPresenterFactory.class);
			o00.c_2.a(applicationComponent, AppComponent.class);
			return new UpdateNotesComponentImpl(module, applicationComponent);
		}
	}

	private static final class UpdateNotesComponentImpl implements UpdateNotesInjector {
		private final UpdateNotesComponentImpl updateNotesComponentImpl = this;

		private final AppComponent applicationComponent;

		private final TransactionPresenterFactory module;

		private UpdateNotesActivity injectActivity(UpdateNotesActivity instance) {
			ViewFieldInjector.injectChannelServiceErrorHandler(instance, o00.c_2.c(applicationComponent.channelServiceErrorHandler()));
			ViewFieldInjector.injectAuthenticatorRepository(instance, o00.c_2.c(applicationComponent.authenticatorRepository()));
			ViewFieldInjector.injectAnalyticsTracker(instance, o00.c_2.c(applicationComponent.analyticsTracker()));
			ViewFieldInjector.injectSecurityHelper(instance, o00.c_2.c(applicationComponent.securityHelper()));
			ViewFieldInjector.injectWealthItemBuilder(instance, o00.c_2.c(applicationComponent.wealthItemBuilder()));
			ViewFieldInjector.injectAppLogger(instance, o00.c_2.c(applicationComponent.appLogger()));
			ViewFieldInjector.injectAppConfig(instance, o00.c_2.c(applicationComponent.appConfig()));
			// The presenter goes in after the view fields. providePresenter is called on every
			// inject, and this component caches nothing.
			DescriptionPresenterInjector.injectPresenter(instance, providePresenter());
			return instance;
		}

		private DescriptionPresenter providePresenter() {
			// The order must match TransactionPresenterFactory.create: repository, payment model,
			// UI scheduler, tracker, error handler.
			return UpdateNotesPresenterFactory.createPresenter(module, o00.c_2.c(applicationComponent.transactionRepository()), o00.c_2.c(applicationComponent.paymentModel()), o00.c_2.c(applicationComponent.uiScheduler()), o00.c_2.c(applicationComponent.analyticsTracker()), o00.c_2.c(applicationComponent.errorHandler()));
		}

		@Override
		public void inject(UpdateNotesActivity argument) {
			injectActivity(argument);
		}

		private UpdateNotesComponentImpl(TransactionPresenterFactory moduleParam,
				AppComponent applicationComponentParam) {
			this.applicationComponent = applicationComponentParam;
			this.module = moduleParam;
		}
	}
}
