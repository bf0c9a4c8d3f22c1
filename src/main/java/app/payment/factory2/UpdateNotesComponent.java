/*
 * Builds an injector for UpdateNotesActivity. The builder needs a TransactionPresenterFactory
 * module and an AppComponent; build() throws IllegalStateException if either is missing. Each
 * inject call sets the seven shared view fields from AppComponent, then a DescriptionPresenter.
 * UpdateNotesPresenterFactory makes it from the module, the transaction repository, the payment
 * model, the main scheduler, the analytics tracker and the default error handler. All of these are
 * read again on every call and must not be null.
 */
package app.payment.factory2;

import au.com.valrevan.ui.transaction.view.activity.UpdateNotesActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.notes.DescriptionPresenter;
import injection.DescriptionPresenterInjector;

public final class UpdateNotesComponent {
	public static UpdateNotesComponentBuilder builder() {
		return new UpdateNotesComponentBuilder();
	}

	public static final class UpdateNotesComponentBuilder {
		/**
		 * Required, with no default; build() checks it before the AppComponent.
		 */
		private TransactionPresenterFactory module;

		private AppComponent applicationComponent;

		private UpdateNotesComponentBuilder() {}

		/**
		 * A null argument throws NullPointerException right away.
		 */
		public UpdateNotesComponentBuilder module(TransactionPresenterFactory module) {
			this.module = dagger.internal.Preconditions.checkNotNull(module);
			return this;
		}

		public UpdateNotesComponentBuilder applicationComponent(AppComponent applicationComponent) {
			this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
			return this;
		}

		/**
		 * Throws IllegalStateException naming TransactionPresenterFactory or AppComponent for
		 * whichever setter was skipped.
		 */
		public UpdateNotesInjector build() {
			dagger.internal.Preconditions.checkBuilderRequirement(module, TransactionPresenterFactory.class);
			dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
			return new UpdateNotesComponentImpl(module, applicationComponent);
		}
	}

	private static final class UpdateNotesComponentImpl implements UpdateNotesInjector {
		private final UpdateNotesComponentImpl updateNotesComponentImpl = this;

		private final AppComponent applicationComponent;

		private final TransactionPresenterFactory module;

		/**
		 * The view fields go in before the presenter is created, so a failing getter leaves the
		 * activity partly filled and without a presenter.
		 */
		private UpdateNotesActivity injectActivity(UpdateNotesActivity instance) {
			ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNtbSessionStore()));
			ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getServerEnvironment()));
			ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
			ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getActivityLauncher()));
			ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getLaunchTracker()));
			ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNavigator()));
			ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureToggle()));
			DescriptionPresenterInjector.injectPresenter(instance, providePresenter());
			return instance;
		}

		/**
		 * This presenter takes the most inputs of the payment components: five values in
		 * createPresenter's order, each checked for null first.
		 */
		private DescriptionPresenter providePresenter() {
			return UpdateNotesPresenterFactory.createPresenter(module, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getTransactionRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getPaymentModel()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getDefaultErrorHandler()));
		}

		/**
		 * Changes the activity in place and returns nothing.
		 */
		@Override
		public void inject(UpdateNotesActivity argument) {
			injectActivity(argument);
		}

		/**
		 * Private, so only build() creates it, after both checks.
		 */
		private UpdateNotesComponentImpl(TransactionPresenterFactory moduleParam,
				AppComponent applicationComponentParam) {
			this.applicationComponent = applicationComponentParam;
			this.module = moduleParam;
		}
	}
}
