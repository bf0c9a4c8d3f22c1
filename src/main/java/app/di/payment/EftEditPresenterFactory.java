/*
 * Passes a scheduler, payment model and analytics tracker to
 * ReviewPresenterFactory.createPresenter and returns its TemplateBasePresenter, turning a null
 * result into a NullPointerException.
 */
package app.di.payment;

import analytics.AnalyticsTracker;

import app.payment.template.TemplateBasePresenter;
import app.payments.PaymentModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class EftEditPresenterFactory {
    public static TemplateBasePresenter create(ReviewPresenterFactory reviewPresenterFactory, Scheduler scheduler, PaymentModel paymentModel, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(reviewPresenterFactory.createPresenter(scheduler, paymentModel, analyticsTracker));
    }
}
