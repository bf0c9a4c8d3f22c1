package app.di.factory;

import analytics.AnalyticsTracker;
import app.offers.flow.TfnActivityPresenter;
import app.payments.PaymentModel;
import p00.u_2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NotificationFactory implements Provider<TfnActivityPresenter> {

    @Override
    public TfnActivityPresenter get() {
        // Always throws; callers must use the static factory method.
        throw new UnsupportedOperationException();
    }

    public static TfnActivityPresenter factory(OfferModule module, u_2 configurationWorker, AnalyticsTracker analyticsTracker, PaymentModel paymentModel) {
        // The arguments are forwarded unchanged to createPaymentStateInteractor, and the result is
        // passed through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.createPaymentStateInteractor(configurationWorker, analyticsTracker, paymentModel));
    }
}
