package app.payment.factory2;

import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.notes.ReferencePresenter;
import app.payments.PaymentModel;

import javax.inject.Provider;

public final class UpdateEndToEndIdPresenterFactory implements Provider<ReferencePresenter> {
	@Override
	public ReferencePresenter get() {
		return null;
	}

	/**
	 * Static entry used by UpdateEndToEndIdComponent; passes its arguments to
	 * PaymentIdFactory.create unchanged and in order.
	 */
	public static ReferencePresenter createPresenter(PaymentIdFactory instance,
			PaymentModel paymentModel, p00.u_2 uiScheduler, AnalyticsTracker analyticsTracker,
			DefaultErrorHandler errorHandler) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(instance.create(paymentModel, uiScheduler, analyticsTracker, errorHandler));
	}
}
