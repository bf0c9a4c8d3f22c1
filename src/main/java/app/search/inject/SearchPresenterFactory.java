package app.search.inject;

import au.com.valrevan.search.model.SearchModel;

import analytics.AnalyticsTracker;
import app.common.PreferenceStore2;
import app.common.StateSource;
import app.common2.StatsModel;
import app.core.ServerEnvironment;
import app.error.DefaultErrorHandler;
import app.search2.SearchPresenter;
import app.transaction2.TransactionRepositoryImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import p00.u_2;

public final class SearchPresenterFactory implements Provider {
    @Override public Object get() {
        return null;
    }

    /**
     * Passes all ten dependencies to the module in the order they arrive. Both schedulers share
     * one type, so the compiler cannot catch io and main being swapped.
     */
    public static SearchPresenter create(SearchModule instance, SearchModel searchModel, StatsModel statsModel, u_2 ioScheduler, u_2 mainScheduler, AnalyticsTracker analyticsTracker, DefaultErrorHandler defaultErrorHandler, TransactionRepositoryImpl transactionRepository, StateSource stateSource, PreferenceStore2 preferenceStore, ServerEnvironment serverEnvironment) {
        return Preconditions.checkNotNullFromProvides(instance.createSearchPresenter(searchModel, statsModel, ioScheduler, mainScheduler, analyticsTracker, defaultErrorHandler, transactionRepository, stateSource, preferenceStore, serverEnvironment));
    }
}
