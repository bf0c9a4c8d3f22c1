package app.payment.factory;

import android.content.Context;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.common.ObservablePreferences;

import app.error.PayIdErrorHandler;

import app.payment.confirm.PayeeEditorContract;

import app.payments.PayeeRepository;
import app.payments.PaymentModel;

import app.payments2.PaymentPermissionGate;

import p00.u_2;

import dagger.internal.Preconditions;

public final class ReceiptServiceFactory {
  /**
   * Builds the PayeeSelectorFragment presenter from the view module. It is the only factory here
   * that takes an Android Context. Arguments pass straight through in the declared order.
   */
  public static PayeeEditorContract providePaymentPresenter(PaymentPresenterModule viewModule, Context context,
      u_2 scheduler, PayeeRepository payeeRepository, PaymentModel paymentModel,
      AccountRepository accountRepository, AnalyticsTracker analytics,
      PayIdErrorHandler payIdErrorHandler, ObservablePreferences observablePreferences,
      UserRepository userRepository, PaymentPermissionGate permissionGate) {
    return Preconditions.checkNotNullFromProvides(
        viewModule.providePaymentPresenter(context, scheduler, payeeRepository, paymentModel, accountRepository, analytics, payIdErrorHandler, observablePreferences, userRepository, permissionGate));
  }
}
