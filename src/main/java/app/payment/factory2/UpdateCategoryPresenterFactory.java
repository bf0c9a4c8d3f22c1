package app.payment.factory2;

import analytics.AnalyticsTracker;
import app.notes.CategoryPresenterBase;
import app.payments.PaymentModel;
import app.transaction2.TransactionRepositoryImpl;

import javax.inject.Provider;

public final class UpdateCategoryPresenterFactory implements Provider<CategoryPresenterBase> {
	@Override
	public CategoryPresenterBase get() {
		return null;
	}

	/**
	 * Passes its arguments to PaymentFactory.create in order; it takes no error handler, unlike
	 * the other update factories.
	 */
	public static CategoryPresenterBase createPresenter(PaymentFactory instance,
			TransactionRepositoryImpl transactionRepositoryImpl, PaymentModel paymentModel,
			p00.u_2 uiScheduler, AnalyticsTracker analyticsTracker) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(instance.create(transactionRepositoryImpl, paymentModel, uiScheduler, analyticsTracker));
	}
}
