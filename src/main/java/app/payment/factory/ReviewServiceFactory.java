package app.payment.factory;

import analytics.AnalyticsTracker;

import app.payment.confirm.AbstractPayeePresenter2;

import app.payment.flow.PaymentFlowPresenter;

import app.payments.PaymentModel;

import p00.u_2;

import dagger.internal.Preconditions;

public final class ReviewServiceFactory {
  /**
   * Builds the activity presenter around a flow presenter that the caller has already built. The
   * flow presenter is passed first.
   */
  public static AbstractPayeePresenter2 createPaymentStepNavigator(PaymentPresenterFactory2 dataModule,
      PaymentFlowPresenter paymentFlowPresenter, PaymentModel paymentModel, AnalyticsTracker analytics, u_2 scheduler) {
    return Preconditions.checkNotNullFromProvides(
        dataModule.createPaymentStepNavigator(paymentFlowPresenter, paymentModel, analytics, scheduler));
  }
}
