/*
 * Builds an injector for UpdateEndToEndIdActivity. The builder needs a PaymentIdFactory module and
 * an AppComponent; build() throws IllegalStateException if either was never set. Each inject call
 * sets the seven shared view fields from AppComponent, then a ReferencePresenter.
 * UpdateEndToEndIdPresenterFactory makes that presenter from the module, the payment model, the
 * main scheduler, the analytics tracker and the default error handler. No transaction repository
 * is used.
 */
package app.payment.factory2;

import au.com.valrevan.ui.transaction.view.activity.UpdateEndToEndIdActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.notes.ReferencePresenter;
import injection.ReferencePresenterInjector;

public final class UpdateEndToEndIdComponent {
	public static UpdateEndToEndIdComponentBuilder builder() {
		return new UpdateEndToEndIdComponentBuilder();
	}

	public static final class UpdateEndToEndIdComponentBuilder {
		/**
		 * Required, with no default; build() checks it before the AppComponent.
		 */
		private PaymentIdFactory module;

		private AppComponent applicationComponent;

		private UpdateEndToEndIdComponentBuilder() {}

		/**
		 * A null argument throws NullPointerException here, so null never reaches the component.
		 */
		public UpdateEndToEndIdComponentBuilder module(PaymentIdFactory module) {
			this.module = dagger.internal.Preconditions.checkNotNull(module);
			return this;
		}

		public UpdateEndToEndIdComponentBuilder applicationComponent(AppComponent applicationComponent) {
			this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
			return this;
		}

		/**
		 * Each missing requirement throws IllegalStateException naming its class; the module is
		 * checked first.
		 */
		public UpdateEndToEndIdInjector build() {
			dagger.internal.Preconditions.checkBuilderRequirement(module, PaymentIdFactory.class);
			dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
			return new UpdateEndToEndIdComponentImpl(module, applicationComponent);
		}
	}

	private static final class UpdateEndToEndIdComponentImpl implements UpdateEndToEndIdInjector {
		private final UpdateEndToEndIdComponentImpl updateEndToEndIdComponentImpl = this;

		private final AppComponent applicationComponent;

		private final PaymentIdFactory module;

		/**
		 * Shared fields come first and the presenter last. A null from any AppComponent getter
		 * throws NullPointerException and leaves the earlier fields set.
		 */
		private UpdateEndToEndIdActivity injectActivity(UpdateEndToEndIdActivity instance) {
			ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNtbSessionStore()));
			ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getServerEnvironment()));
			ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
			ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getActivityLauncher()));
			ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getLaunchTracker()));
			ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNavigator()));
			ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureToggle()));
			ReferencePresenterInjector.injectPresenter(instance, providePresenter());
			return instance;
		}

		/**
		 * Argument order matches createPresenter: payment model, scheduler, tracker, error
		 * handler. Each is checked for null before the factory runs.
		 */
		private ReferencePresenter providePresenter() {
			return UpdateEndToEndIdPresenterFactory.createPresenter(module, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getPaymentModel()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getDefaultErrorHandler()));
		}

		/**
		 * Changes the activity in place; a new presenter request is made on every call.
		 */
		@Override
		public void inject(UpdateEndToEndIdActivity argument) {
			injectActivity(argument);
		}

		/**
		 * Private, so only build() creates it, after both requirements are checked.
		 */
		private UpdateEndToEndIdComponentImpl(PaymentIdFactory moduleParam,
				AppComponent applicationComponentParam) {
			this.applicationComponent = applicationComponentParam;
			this.module = moduleParam;
		}
	}
}
