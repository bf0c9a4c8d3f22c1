package app.payment.factory2;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.notes.SearchPresenter;
import app.transaction2.TransactionRepositoryImpl;

import javax.inject.Provider;

public final class SearchCategoryPresenterFactory implements Provider<SearchPresenter> {
	@Override
	public SearchPresenter get() {
		return null;
	}

	/**
	 * Static entry used by SearchCategoryComponent; passes its arguments to the module unchanged
	 * and in order.
	 */
	public static SearchPresenter createPresenter(SearchCategoryModule instance,
			TransactionRepositoryImpl repository, p00.u_2 uiScheduler,
			AnalyticsTracker analyticsTracker, DefaultErrorHandler accountErrorHandler) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePresenter(repository, uiScheduler, analyticsTracker, accountErrorHandler));
	}
}
