package app.payment.factory;

import analytics.AnalyticsTracker;

import app.payment.confirm.PaymentActionsPresenter;

import app.payments.PaymentModel;

import p00.u_2;

import dagger.internal.Preconditions;

public final class PayeeServiceFactory {
  /**
   * Builds the EftFragment presenter. Model, analytics and scheduler pass through unchanged.
   */
  public static PaymentActionsPresenter createPaymentConfirmPresenter(PaymentPresenterFactory2 dataModule,
      PaymentModel paymentModel, AnalyticsTracker analytics, u_2 scheduler) {
    return Preconditions.checkNotNullFromProvides(
        dataModule.createPaymentConfirmPresenter(paymentModel, analytics, scheduler));
  }
}
