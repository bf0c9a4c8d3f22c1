package app.payment.factory;

import app.payment.confirm.AbstractEftPresenter;

import app.payments.PaymentModel;

import analytics.AnalyticsTracker;

import o00.c_2;

import p00.u_2;

public final class ServiceFactory {
  /**
   * Builds the AccountSelectorFragment presenter from serviceModule. Nothing is cached, so each
   * call asks the module again.
   */
  public static AbstractEftPresenter createService(PaymentPresenterFactory serviceModule,
      PaymentModel paymentModel, AnalyticsTracker analytics, u_2 scheduler) {
    return c_2.d(
        serviceModule.createPresenter(paymentModel, analytics, scheduler));
  }
}
