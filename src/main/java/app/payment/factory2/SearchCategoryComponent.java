/*
 * Builds an injector that fills the dependencies of a SearchCategoryActivity. A caller gets a
 * builder, must give it an AppComponent, may give it a SearchCategoryModule, and then calls
 * build(). Each inject call copies seven shared services from the AppComponent into the activity's
 * fields, then sets a SearchPresenter made through SearchCategoryPresenterFactory. Nothing is
 * cached between calls: every service is read from the AppComponent again and checked for null.
 */
package app.payment.factory2;

import app.di6.AppComponent;
import app.notes.SearchPresenter;
import au.com.valrevan.ui.transaction.view.activity.SearchCategoryActivity;
import au.com.valrevan.view.ViewFieldInjector;
import injection.SearchPresenterInjector;

public final class SearchCategoryComponent {
	public static SearchCategoryComponentBuilder builder() {
		return new SearchCategoryComponentBuilder();
	}

	public static final class SearchCategoryComponentBuilder {
		/**
		 * Holds the SearchCategoryModule passed to searchCategoryModule(); if it stays null,
		 * build() puts a default module here.
		 */
		private SearchCategoryModule applicationComponent;

		/**
		 * Holds the AppComponent passed to applicationComponent(). build() will not go on while
		 * this is null.
		 */
		private AppComponent module;

		private SearchCategoryComponentBuilder() {}

		public SearchCategoryComponentBuilder searchCategoryModule(SearchCategoryModule applicationComponent) {
			// A null argument throws NullPointerException here, so the default module in build()
			// is used only when this setter is never called.
			this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
			return this;
		}

		public SearchCategoryComponentBuilder applicationComponent(AppComponent module) {
			this.module = dagger.internal.Preconditions.checkNotNull(module);
			return this;
		}

		/**
		 * The module is optional and is made with its no-argument constructor. The AppComponent is
		 * required: checkBuilderRequirement throws IllegalStateException naming AppComponent if it
		 * was never set.
		 */
		public SearchCategoryInjector build() {
			if (applicationComponent == null) {
				this.applicationComponent = new SearchCategoryModule();
			}
			dagger.internal.Preconditions.checkBuilderRequirement(module, AppComponent.class);
			return new SearchCategoryComponentImpl(applicationComponent, module);
		}
	}

	private static final class SearchCategoryComponentImpl implements SearchCategoryInjector {
		private final SearchCategoryComponentImpl searchCategoryComponentImpl = this;

		private final SearchCategoryModule applicationSearchCategoryModule;

		private final AppComponent applicationComponent;

		/**
		 * The view fields are set first and the presenter last. Each getter result goes through
		 * checkNotNullFromComponent, which throws NullPointerException on null. If a later getter
		 * fails, the fields set before it stay set.
		 */
		private SearchCategoryActivity injectActivity(SearchCategoryActivity instance) {
			ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNtbSessionStore()));
			ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getServerEnvironment()));
			ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
			ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getActivityLauncher()));
			ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getLaunchTracker()));
			ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNavigator()));
			ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureToggle()));
			SearchPresenterInjector.injectPresenter(instance, providePresenter());
			return instance;
		}

		/**
		 * Reads the transaction repository, main scheduler, analytics tracker and default error
		 * handler from AppComponent. It passes them, with the module, in the parameter order
		 * createPresenter expects.
		 */
		private SearchPresenter providePresenter() {
			return SearchCategoryPresenterFactory.createPresenter(applicationSearchCategoryModule, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getTransactionRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getDefaultErrorHandler()));
		}

		/**
		 * Changes the activity in place and returns nothing.
		 */
		@Override
		public void inject(SearchCategoryActivity argument) {
			injectActivity(argument);
		}

		/**
		 * Private, so only build() creates it, after its checks have passed.
		 */
		private SearchCategoryComponentImpl(SearchCategoryModule searchCategoryModuleParam,
				AppComponent applicationComponentParam) {
			this.applicationComponent = applicationComponentParam;
			this.applicationSearchCategoryModule = searchCategoryModuleParam;
		}
	}
}
