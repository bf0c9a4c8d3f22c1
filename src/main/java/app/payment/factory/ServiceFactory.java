package app.payment.factory;

import app.payment.confirm.AbstractEftPresenter;

import app.payments.PaymentModel;

import analytics.AnalyticsTracker;

import dagger.internal.Preconditions;

import p00.u_2;

public final class ServiceFactory {
  /**
   * Builds the AccountSelectorFragment presenter from serviceModule. Nothing is cached, so each
   * call asks the module again.
   */
  public static AbstractEftPresenter createService(PaymentPresenterFactory serviceModule,
      PaymentModel paymentModel, AnalyticsTracker analytics, u_2 scheduler) {
    return Preconditions.checkNotNullFromProvides(
        serviceModule.createPresenter(paymentModel, analytics, scheduler));
  }
}
