/*
 * Wires up the search screen. A builder collects the app-wide component and an optional search
 * module, and build returns an object whose attach method fills a SearchActivity's fields. Each
 * attach makes the module provide a presenter and an onboarding handler, pulling their
 * dependencies from the app component. The app component must be set before build, and a new
 * module is used when none was given.
 */
package app.search.inject;

import app.telrario.view.SearchActivityInjector;
import app.di6.AppComponent;
import app.search2.SearchPresenter;

import au.com.valrevan.ui.search.model.SearchOnBoardingHandler;
import au.com.valrevan.ui.search.view.SearchActivity;
import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class DaggerSearchComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SearchModule searchModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null at once, so a null component fails here rather than at build.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Builder calls may come in any order, because defaults are applied and requirements
         * checked only here.
         */
        public SearchActivityListener build() {
            if (searchModule == null) {
                this.searchModule = new SearchModule();
            }
            // Throws if appComponent was never set, before any component object is created.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SearchComponentImpl(searchModule, appComponent);
        }

        public Builder searchModule(SearchModule searchModule) {
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }
    }

    private static final class SearchComponentImpl implements SearchActivityListener {
        private final AppComponent appComponent;
        private final SearchModule searchModule;
        private final SearchComponentImpl searchComponentImpl = this;

        private SearchComponentImpl(SearchModule searchModuleParam, AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
            this.searchModule = searchModuleParam;
        }

        /**
         * Every value read from the app component is null-checked, so a null dependency throws
         * here instead of reaching the module. It is called once per injection, so every attach
         * asks the module again.
         */
        private SearchPresenter searchPresenter() {
            return SearchPresenterFactory.create(searchModule, Preconditions.checkNotNullFromComponent(appComponent.getSearchModel()), Preconditions.checkNotNullFromComponent(appComponent.getStatsModel()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getTransactionRepository()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
        }

        /**
         * Built the same way as the presenter: dependencies come from the app component with null
         * checks, and the module does the construction.
         */
        private SearchOnBoardingHandler onboardingHandler() {
            return SearchOnBoardingHandlerFactory.create(searchModule, Preconditions.checkNotNullFromComponent(appComponent.getEncryptedRepository()), Preconditions.checkNotNullFromComponent(appComponent.getRxSchedulerProvider()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * The common view fields are filled first, then the search presenter and onboarding
         * handler; the same activity is returned.
         */
        private SearchActivity injectSearchActivity(SearchActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            // The server environment and analytics tracker are also read inside searchPresenter,
            // so one attach asks the app component for each of them twice.
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            SearchActivityInjector.injectSearchPresenter(instance, searchPresenter());
            SearchActivityInjector.injectOnBoardingHandler(instance, onboardingHandler());
            return instance;
        }

        /**
         * Each call injects fresh provisions into the given activity and overwrites fields set by
         * any earlier call.
         */
        @Override
        public void attachSearchActivity(SearchActivity activity) {
            injectSearchActivity(activity);
        }
    }
}
