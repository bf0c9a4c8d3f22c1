/*
 * Builds an injector that sets only the presenter on a SelectCategoryFragment. The builder must
 * get both a TransactionFactory module and an AppComponent before build(). For each inject call,
 * the component asks TransactionEditPresenterFactory for a BaseSearchPresenter. It passes the
 * module together with a repository, two schedulers and a tracker read from AppComponent.
 */
package app.payment.factory2;

import app.category.ui.SelectCategoryFragment;
import app.category.ui.SelectCategoryFragmentInjector;
import app.di6.AppComponent;
import app.notes.BaseSearchPresenter;

public final class TransactionEditComponent {
	public static TransactionEditComponentBuilder builder() {
		return new TransactionEditComponentBuilder();
	}

	public static final class TransactionEditComponentBuilder {
		/**
		 * Unlike SearchCategoryComponent, there is no default for this module; it must be set
		 * through module().
		 */
		private TransactionFactory module;

		private AppComponent applicationComponent;

		private TransactionEditComponentBuilder() {}

		/**
		 * A null argument throws NullPointerException here, so build() can fail only for a setter
		 * that was never called.
		 */
		public TransactionEditComponentBuilder module(TransactionFactory module) {
			this.module = dagger.internal.Preconditions.checkNotNull(module);
			return this;
		}

		public TransactionEditComponentBuilder applicationComponent(AppComponent applicationComponent) {
			this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
			return this;
		}

		/**
		 * Both checks throw IllegalStateException naming the missing class; the module is checked
		 * before the AppComponent.
		 */
		public TransactionInjector build() {
			dagger.internal.Preconditions.checkBuilderRequirement(module, TransactionFactory.class);
			dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
			return new TransactionEditComponentImpl(module, applicationComponent);
		}
	}

	private static final class TransactionEditComponentImpl implements TransactionInjector {
		private final TransactionEditComponentImpl transactionEditComponentImpl = this;

		private final TransactionFactory module;

		private final AppComponent applicationComponent;

		/**
		 * Unlike the activity components, no session, navigation or feature-toggle fields are set
		 * here; the fragment gets its presenter and nothing else.
		 */
		private SelectCategoryFragment injectEditor(SelectCategoryFragment instance) {
			SelectCategoryFragmentInjector.injectPresenter(instance, providePresenter());
			return instance;
		}

		/**
		 * A null from any of the four AppComponent getters throws NullPointerException before the
		 * factory is called.
		 */
		private BaseSearchPresenter providePresenter() {
			// uiScheduler and ioScheduler share the type io.reactivex.Scheduler, so swapping them still compiles.
			// Keep the UI scheduler before the I/O one.
			return TransactionEditPresenterFactory.createPresenter(module, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getTransactionRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getIoScheduler()));
		}

		/**
		 * Changes the fragment in place; each call makes a fresh request to the factory.
		 */
		@Override
		public void inject(SelectCategoryFragment argument) {
			injectEditor(argument);
		}

		private TransactionEditComponentImpl(TransactionFactory moduleParam,
				AppComponent applicationComponentParam) {
			this.module = moduleParam;
			this.applicationComponent = applicationComponentParam;
		}
	}
}
