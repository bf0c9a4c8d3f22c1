/*
 * Static helper that builds the search presenter by delegating to
 * SearchModule.provideSearchPresenter and throws if that returns null. It passes the schedulers to
 * the module with main first and io second, the reverse of its own parameter order, so both the
 * caller and the module depend on these positions. All other arguments are passed through
 * unchanged and in the same order.
 */
package app.search.inject;

import au.com.valrevan.search.model.SearchModel;

import analytics.AnalyticsTracker;
import app.common.PreferenceStore2;
import app.common.StateSource;
import app.common2.StatsModel;
import app.core.ServerEnvironment;
import app.error.DefaultErrorHandler;
import app.search2.SearchPresenter;
import app.transaction2.TransactionRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SearchPresenterFactory implements Provider {
    @Override public Object get() {
        return null;
    }

    public static SearchPresenter create(SearchModule instance, SearchModel searchModel, StatsModel statsModel, Scheduler ioScheduler, Scheduler mainScheduler, AnalyticsTracker analyticsTracker, DefaultErrorHandler defaultErrorHandler, TransactionRepository transactionRepository, StateSource stateSource, PreferenceStore2 preferenceStore, ServerEnvironment serverEnvironment) {
        return Preconditions.checkNotNullFromProvides(instance.provideSearchPresenter(searchModel, statsModel, mainScheduler, ioScheduler, analyticsTracker, defaultErrorHandler, transactionRepository, stateSource, preferenceStore, serverEnvironment));
    }
}
