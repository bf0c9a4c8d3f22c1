/*
 * Asks the PaymentDetailPresenterFactory module to create a BaseAmountPresenter from a scheduler,
 * payment model and analytics tracker, and turns a null result into a NullPointerException; the
 * class keeps no state.
 */
package app.di.payment;

import analytics.AnalyticsTracker;

import app.payment.template.BaseAmountPresenter;
import app.payments.PaymentModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class AmountEditPresenterFactory {
    public static BaseAmountPresenter create(PaymentDetailPresenterFactory paymentDetailPresenterFactory, Scheduler scheduler, PaymentModel paymentModel, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(paymentDetailPresenterFactory.createPresenter(scheduler, paymentModel, analyticsTracker));
    }
}
