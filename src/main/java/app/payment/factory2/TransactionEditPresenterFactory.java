package app.payment.factory2;

import analytics.AnalyticsTracker;
import app.notes.BaseSearchPresenter;
import app.transaction2.TransactionRepositoryImpl;

import javax.inject.Provider;

public final class TransactionEditPresenterFactory implements Provider<BaseSearchPresenter> {
	@Override
	public BaseSearchPresenter get() {
		return null;
	}

	/**
	 * Both schedulers share the type p00.u_2 and are forwarded in this order, so the compiler
	 * cannot catch a swap.
	 */
	public static BaseSearchPresenter createPresenter(TransactionFactory instance,
			TransactionRepositoryImpl transactionRepositoryImpl, p00.u_2 uiScheduler,
			AnalyticsTracker analyticsTracker, p00.u_2 ioScheduler) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(instance.create(transactionRepositoryImpl, uiScheduler, analyticsTracker, ioScheduler));
	}
}
