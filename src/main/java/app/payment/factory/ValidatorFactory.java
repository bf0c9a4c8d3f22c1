package app.payment.factory;

import analytics.AnalyticsTracker;

import app.payment.confirm.AbstractPayeeSelectorPresenter;

import app.payments.PaymentModel;

import p00.u_2;

import dagger.internal.Preconditions;

public final class ValidatorFactory {
  /**
   * Builds the FeedbackFragment presenter. Here the scheduler comes before analytics, unlike the
   * neighbouring factories.
   */
  public static AbstractPayeeSelectorPresenter createPaymentFlowPresenter(PaymentPresenterFactory2 dataModule,
      PaymentModel paymentModel, u_2 scheduler, AnalyticsTracker analytics) {
    return Preconditions.checkNotNullFromProvides(
        dataModule.createPaymentFlowPresenter(paymentModel, scheduler, analytics));
  }
}
