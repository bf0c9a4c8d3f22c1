/*
 * Gets an AbstractPayeeSelectorPresenter from PaymentPresenterFactory2.createPaymentFlowPresenter,
 * with the scheduler ahead of the tracker; a null module result throws NullPointerException
 * through checkNotNullFromProvides.
 */
package app.payment.factory;

import analytics.AnalyticsTracker;

import app.payment.confirm.AbstractPayeeSelectorPresenter;

import app.payments.PaymentModel;

import io.reactivex.Scheduler;

import dagger.internal.Preconditions;

public final class ValidatorFactory {
  public static AbstractPayeeSelectorPresenter createPaymentFlowPresenter(PaymentPresenterFactory2 dataModule,
      PaymentModel paymentModel, Scheduler scheduler, AnalyticsTracker analytics) {
    return Preconditions.checkNotNullFromProvides(
        dataModule.createPaymentFlowPresenter(paymentModel, scheduler, analytics));
  }
}
