package app.payment.factory;

import accounts.AccountRepository;

import app.payment.validation.PaymentFieldConverter;

import app.payments2.PaymentPermissionGate;

import app.time.TimeSource;

import p00.u_2;

import dagger.internal.Preconditions;

public final class LimitServiceFactory {
  /**
   * Builds the field converter used by three presenters. Its scheduler argument receives the UI
   * scheduler from the payment component.
   */
  public static PaymentFieldConverter createFieldToValidateConverter(PaymentPresenterFactory2 dataModule,
      AccountRepository accountRepository, PaymentPermissionGate permissionGate, TimeSource timeSource,
      u_2 scheduler) {
    return Preconditions.checkNotNullFromProvides(dataModule.createFieldToValidateConverter(accountRepository, permissionGate, timeSource, scheduler));
  }
}
