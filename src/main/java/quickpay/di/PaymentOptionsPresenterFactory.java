package quickpay.di;

import account.payment.PaymentOptionsPresenter;
import o00.c_2;

import javax.inject.Provider;

/**
 * Needs nothing besides the module, and the result passes through c_2.d.
 */
public final class PaymentOptionsPresenterFactory implements Provider<PaymentOptionsPresenter> {
  public static PaymentOptionsPresenter providePaymentPresenter(AccountPresenterFactory instance) {
    return c_2.d(instance.providePaymentPresenter());
  }
}
