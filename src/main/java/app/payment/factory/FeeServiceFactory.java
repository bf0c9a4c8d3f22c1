package app.payment.factory;

import analytics.AnalyticsTracker;

import app.payment.confirm.AbstractReferencePresenter;

import app.payments.PaymentModel;

import p00.u_2;

import dagger.internal.Preconditions;

public final class FeeServiceFactory {
  /**
   * Builds the CrnEntryFragment presenter. Model, analytics and scheduler pass through unchanged.
   */
  public static AbstractReferencePresenter createPaymentSummaryPresenter(PaymentPresenterFactory2 dataModule,
      PaymentModel paymentModel, AnalyticsTracker analytics, u_2 scheduler) {
    return Preconditions.checkNotNullFromProvides(
        dataModule.createPaymentSummaryPresenter(paymentModel, analytics, scheduler));
  }
}
