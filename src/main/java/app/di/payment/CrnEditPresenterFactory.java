/*
 * Forwards a scheduler, payment model and analytics tracker to
 * ConfirmPresenterFactory.createPresenter and returns the PaymentViewPresenter it makes, throwing
 * NullPointerException when the module returns null.
 */
package app.di.payment;

import analytics.AnalyticsTracker;

import app.payment.template.PaymentViewPresenter;
import app.payments.PaymentModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class CrnEditPresenterFactory {
    public static PaymentViewPresenter create(ConfirmPresenterFactory confirmPresenterFactory, Scheduler scheduler, PaymentModel paymentModel, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(confirmPresenterFactory.createPresenter(scheduler, paymentModel, analyticsTracker));
    }
}
