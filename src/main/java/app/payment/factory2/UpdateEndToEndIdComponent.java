package app.payment.factory2;

import au.com.valrevan.ui.transaction.view.activity.UpdateEndToEndIdActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.notes.ReferencePresenter;
import injection.ReferencePresenterInjector;

/**
 * Injector for UpdateEndToEndIdActivity: sets the shared view fields, then a ReferencePresenter
 * made through PaymentIdFactory.
 */
public final class UpdateEndToEndIdComponent {
	public static UpdateEndToEndIdComponentBuilder builder() {
		return new UpdateEndToEndIdComponentBuilder();
	}

	public static final class UpdateEndToEndIdComponentBuilder {
		private PaymentIdFactory module;

		private AppComponent applicationComponent;

		private UpdateEndToEndIdComponentBuilder() {}

		public UpdateEndToEndIdComponentBuilder module(PaymentIdFactory module) {
			this.module = o00.c_2.b(module);
			return this;
		}

		public UpdateEndToEndIdComponentBuilder applicationComponent(AppComponent applicationComponent) {
			this.applicationComponent = o00.c_2.b(applicationComponent);
			return this;
		}

		/**
		 * Neither the PaymentIdFactory nor the AppComponent has a default; both setters are
		 * expected before build.
		 */
		public UpdateEndToEndIdInjector build() {
			o00.c_2.a(module, PaymentIdFactory.class);
			o00.c_2.a(applicationComponent, AppComponent.class);
			return new UpdateEndToEndIdComponentImpl(module, applicationComponent);
		}
	}

	private static final class UpdateEndToEndIdComponentImpl implements UpdateEndToEndIdInjector {
		private final UpdateEndToEndIdComponentImpl updateEndToEndIdComponentImpl = this;

		private final AppComponent applicationComponent;

		private final PaymentIdFactory module;

		private UpdateEndToEndIdActivity injectActivity(UpdateEndToEndIdActivity instance) {
			ViewFieldInjector.injectChannelServiceErrorHandler(instance, o00.c_2.c(applicationComponent.channelServiceErrorHandler()));
			ViewFieldInjector.injectAuthenticatorRepository(instance, o00.c_2.c(applicationComponent.authenticatorRepository()));
			ViewFieldInjector.injectAnalyticsTracker(instance, o00.c_2.c(applicationComponent.analyticsTracker()));
			ViewFieldInjector.injectSecurityHelper(instance, o00.c_2.c(applicationComponent.securityHelper()));
			ViewFieldInjector.injectWealthItemBuilder(instance, o00.c_2.c(applicationComponent.wealthItemBuilder()));
			ViewFieldInjector.injectAppLogger(instance, o00.c_2.c(applicationComponent.appLogger()));
			ViewFieldInjector.injectAppConfig(instance, o00.c_2.c(applicationComponent.appConfig()));
			// The presenter goes in after the view fields. providePresenter is called on every
			// inject, and this component caches nothing.
			ReferencePresenterInjector.injectPresenter(instance, providePresenter());
			return instance;
		}

		private ReferencePresenter providePresenter() {
			// No transaction repository here; the payment model is first, matching
			// PaymentIdFactory.create.
			return UpdateEndToEndIdPresenterFactory.createPresenter(module, o00.c_2.c(applicationComponent.paymentModel()), o00.c_2.c(applicationComponent.uiScheduler()), o00.c_2.c(applicationComponent.analyticsTracker()), o00.c_2.c(applicationComponent.errorHandler()));
		}

		@Override
		public void inject(UpdateEndToEndIdActivity argument) {
			injectActivity(argument);
		}

		private UpdateEndToEndIdComponentImpl(PaymentIdFactory moduleParam,
				AppComponent applicationComponentParam) {
			this.applicationComponent = applicationComponentParam;
			this.module = moduleParam;
		}
	}
}
