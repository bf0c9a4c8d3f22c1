package app.payment.factory2;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.notes.DescriptionPresenter;
import app.payments.PaymentModel;
import app.transaction2.TransactionRepositoryImpl;

import javax.inject.Provider;

public final class UpdateNotesPresenterFactory implements Provider<DescriptionPresenter> {
	@Override
	public DescriptionPresenter get() {
		return null;
	}

	/**
	 * Passes its arguments to TransactionPresenterFactory.create in order; the repository comes
	 * before the payment model.
	 */
	public static DescriptionPresenter createPresenter(TransactionPresenterFactory instance,
			TransactionRepositoryImpl transactionRepositoryImpl, PaymentModel paymentModel,
			p00.u_2 uiScheduler, AnalyticsTracker analyticsTracker, DefaultErrorHandler errorHandler) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(instance.create(transactionRepositoryImpl, paymentModel, uiScheduler, analyticsTracker, errorHandler));
	}
}
