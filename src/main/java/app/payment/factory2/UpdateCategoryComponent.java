/*
 * Builds an injector for UpdateCategoryActivity. The builder needs a PaymentFactory module and an
 * AppComponent; build() throws IllegalStateException if either is missing. Each inject call sets
 * the seven shared view fields from AppComponent. It then sets a CategoryPresenterBase that
 * UpdateCategoryPresenterFactory makes from the module, the transaction repository, the payment
 * model, the main scheduler and the analytics tracker. Every dependency is read from AppComponent
 * again on each call and must not be null.
 */
package app.payment.factory2;

import au.com.valrevan.ui.transaction.view.activity.UpdateCategoryActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.notes.CategoryPresenterBase;
import injection.CategoryPresenterInjector;

public final class UpdateCategoryComponent {
	public static UpdateCategoryComponentBuilder builder() {
		return new UpdateCategoryComponentBuilder();
	}

	public static final class UpdateCategoryComponentBuilder {
		/**
		 * Required, with no default; build() checks it before the AppComponent.
		 */
		private PaymentFactory module;

		private AppComponent applicationComponent;

		private UpdateCategoryComponentBuilder() {}

		/**
		 * A null argument throws NullPointerException here, not later in build().
		 */
		public UpdateCategoryComponentBuilder module(PaymentFactory module) {
			this.module = dagger.internal.Preconditions.checkNotNull(module);
			return this;
		}

		public UpdateCategoryComponentBuilder applicationComponent(AppComponent applicationComponent) {
			this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
			return this;
		}

		/**
		 * checkBuilderRequirement throws IllegalStateException naming PaymentFactory or
		 * AppComponent when that setter was never called.
		 */
		public UpdateCategoryInjector build() {
			dagger.internal.Preconditions.checkBuilderRequirement(module, PaymentFactory.class);
			dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
			return new UpdateCategoryComponentImpl(module, applicationComponent);
		}
	}

	private static final class UpdateCategoryComponentImpl implements UpdateCategoryInjector {
		private final UpdateCategoryComponentImpl updateCategoryComponentImpl = this;

		private final AppComponent applicationComponent;

		private final PaymentFactory module;

		/**
		 * The view fields are set before the presenter is built. A null from any getter stops
		 * injection with NullPointerException, and fields set before it stay set.
		 */
		private UpdateCategoryActivity injectActivity(UpdateCategoryActivity instance) {
			ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNtbSessionStore()));
			ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getServerEnvironment()));
			ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
			ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getActivityLauncher()));
			ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getLaunchTracker()));
			ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNavigator()));
			ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureToggle()));
			CategoryPresenterInjector.injectPresenter(instance, providePresenter());
			return instance;
		}

		/**
		 * Arguments follow createPresenter's parameter order: repository, payment model,
		 * scheduler, tracker. Unlike the search presenter, this one takes the payment model and no
		 * error handler.
		 */
		private CategoryPresenterBase providePresenter() {
			return UpdateCategoryPresenterFactory.createPresenter(module, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getTransactionRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getPaymentModel()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
		}

		/**
		 * Changes the activity in place and returns nothing.
		 */
		@Override
		public void inject(UpdateCategoryActivity argument) {
			injectActivity(argument);
		}

		/**
		 * Private, so only build() creates it, after both checks have passed.
		 */
		private UpdateCategoryComponentImpl(PaymentFactory moduleParam,
				AppComponent applicationComponentParam) {
			this.applicationComponent = applicationComponentParam;
			this.module = moduleParam;
		}
	}
}
