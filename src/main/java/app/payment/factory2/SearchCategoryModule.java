/*
 * Supplies the search presenter. providePresenter builds a new SearchPresenterImpl from a
 * transaction repository, a UI scheduler, an analytics tracker and an error handler, passed
 * through in that order.
 */
package app.payment.factory2;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.notes.SearchPresenter;
import app.notes.SearchPresenterImpl;
import app.transaction2.TransactionRepositoryImpl;

public class SearchCategoryModule {

    SearchPresenter providePresenter(TransactionRepositoryImpl repository, io.reactivex.Scheduler uiScheduler, AnalyticsTracker analyticsTracker, DefaultErrorHandler accountErrorHandler) {
        return new SearchPresenterImpl(repository, uiScheduler, analyticsTracker, accountErrorHandler);
    }

}
