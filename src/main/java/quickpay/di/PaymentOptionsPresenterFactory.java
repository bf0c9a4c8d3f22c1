/*
 * Produces PaymentOptionsPresenter objects from an AccountPresenterFactory module alone, through a
 * Provider instance or through the static method the payment-options component calls.
 */
package quickpay.di;

import account.payment.PaymentOptionsPresenter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs nothing besides the module, and the result passes through Preconditions.checkNotNullFromProvides.
 */
public final class PaymentOptionsPresenterFactory implements Provider<PaymentOptionsPresenter> {
  private final AccountPresenterFactory module;

  public PaymentOptionsPresenterFactory(AccountPresenterFactory module) {
    this.module = module;
  }

  @Override
  public PaymentOptionsPresenter get() {
    // No dependencies to fetch; each call delegates to the static method and yields whatever
    // createPresenter returns.
    return providePaymentPresenter(module);
  }

  /**
   * Lets callers holding only the module skip the Provider instance.
   */
  public static PaymentOptionsPresenter providePaymentPresenter(AccountPresenterFactory instance) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter());
  }
}
