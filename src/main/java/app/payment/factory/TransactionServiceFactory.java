package app.payment.factory;

import analytics.AnalyticsTracker;

import app.payment.confirm.AbstractPayeePresenter;

import app.payments.PayeeRepository;
import app.payments.PaymentModel;

import app.auth.UserRepository;

import app.payments2.PaymentPermissionGate;

import p00.u_2;

import dagger.internal.Preconditions;

public final class TransactionServiceFactory {
  /**
   * Builds the payee editor presenter from module. Arguments pass through in the same order, and
   * the module is asked again on every call.
   */
  public static AbstractPayeePresenter createPayeeTransactionPresenter(
      PayeePaymentPresenterFactory module, u_2 scheduler, AnalyticsTracker analytics,
      PaymentModel paymentModel, PaymentPermissionGate permissionGate,
      UserRepository userRepository, PayeeRepository payeeRepository) {
    return Preconditions.checkNotNullFromProvides(
        module.createPayeePresenter(scheduler, analytics, paymentModel, permissionGate, userRepository, payeeRepository));
  }
}
