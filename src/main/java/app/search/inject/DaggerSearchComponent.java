package app.search.inject;

import app.telrario.view.SearchActivityInjector;
import app.di6.AppComponent;
import app.search2.SearchPresenter;

import au.com.valrevan.ui.search.model.SearchOnBoardingHandler;
import au.com.valrevan.ui.search.view.SearchActivity;
import au.com.valrevan.view.ViewFieldInjector;

import o00.c_2;

/**
 * Builds the search component. searchModule is optional, and a default module is used when none is
 * given.
 */
public final class DaggerSearchComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SearchModule searchModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = c_2.b(appComponent);
            return this;
        }

        public SearchActivityListener build() {
            // With no module supplied, a default SearchModule is created, so the component always
            // has one.
            if (searchModule == null) {
                this.searchModule = new SearchModule();
            }
            c_2.a(appComponent, AppComponent.class);
            return new SearchComponentImpl(searchModule, appComponent);
        }

        public Builder searchModule(SearchModule searchModule) {
            this.searchModule = c_2.b(searchModule);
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
         * Runs again on every injection and caches no result, so each activity gets its own
         * creation call.
         */
        private SearchPresenter searchPresenter() {
            return SearchPresenterFactory.create(searchModule, c_2.c(appComponent.getSearchModel()), c_2.c(appComponent.getStatsModel()), c_2.c(appComponent.getIoScheduler()), c_2.c(appComponent.getMainScheduler()), c_2.c(appComponent.getAnalytics()), c_2.c(appComponent.getDefaultErrorHandler()), c_2.c(appComponent.getTransactionRepository()), c_2.c(appComponent.getStateSource()), c_2.c(appComponent.getPreferenceStore()), c_2.c(appComponent.getServerEnvironment()));
        }

        private SearchOnBoardingHandler onboardingHandler() {
            return SearchOnBoardingHandlerFactory.create(searchModule, c_2.c(appComponent.getEncryptedRepository()), c_2.c(appComponent.getSchedulerProvider()), c_2.c(appComponent.getStateSource()), c_2.c(appComponent.getIoScheduler()), c_2.c(appComponent.getMainScheduler()));
        }

        /**
         * Base view fields go in first, then the search presenter and the onboarding handler. Each
         * dependency is fetched from the app component at injection time.
         */
        private SearchActivity injectSearchActivity(SearchActivity instance) {
            ViewFieldInjector.injectSessionManager(instance,  c_2.c(appComponent.getSessionManager()));
            ViewFieldInjector.injectServerEnvironment(instance,  c_2.c(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalytics(instance,  c_2.c(appComponent.getAnalytics()));
            ViewFieldInjector.injectFeatureFlag(instance,  c_2.c(appComponent.getFeatureFlag()));
            ViewFieldInjector.injectCacheStore(instance,  c_2.c(appComponent.getCacheStore()));
            ViewFieldInjector.injectErrorHandler(instance,  c_2.c(appComponent.getErrorHandler()));
            ViewFieldInjector.injectLoadingStateHelper(instance,  c_2.c(appComponent.getLoadingStateHelper()));
            SearchActivityInjector.injectSearchPresenter(instance, searchPresenter());
            SearchActivityInjector.injectOnBoardingHandler(instance, onboardingHandler());
            return instance;
        }

        @Override
        public void attachSearchActivity(SearchActivity activity) {
            // The activity is filled in place, so the returned instance is not needed.
            injectSearchActivity(activity);
        }
    }
}
