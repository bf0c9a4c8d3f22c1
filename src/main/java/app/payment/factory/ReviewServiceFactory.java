/*
 * Asks PaymentPresenterFactory2 for an AbstractPayeePresenter2, passing an already built
 * PaymentFlowNavigator along with the model, tracker and scheduler; a null module result becomes a
 * NullPointerException through checkNotNullFromProvides.
 */
package app.payment.factory;

import analytics.AnalyticsTracker;

import app.payment.confirm.AbstractPayeePresenter2;

import app.payment.flow.PaymentFlowNavigator;

import app.payments.PaymentModel;

import io.reactivex.Scheduler;

import dagger.internal.Preconditions;

public final class ReviewServiceFactory {
  public static AbstractPayeePresenter2 createPaymentStepNavigator(PaymentPresenterFactory2 dataModule,
      PaymentFlowNavigator paymentFlowPresenter, PaymentModel paymentModel, AnalyticsTracker analytics, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(
        dataModule.createPaymentStepNavigator(paymentFlowPresenter, paymentModel, analytics, scheduler));
  }
}
