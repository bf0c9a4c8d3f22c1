/*
 * Delegates PaymentFlowNavigator creation to PaymentPresenterFactory2, passing the state source,
 * payment model, preference store and encrypted repository through in order, and rejects a null
 * module result with a NullPointerException.
 */
package app.payment.factory;

import app.common.PreferenceStore2;
import app.common.StateSource;

import app.payment.flow.PaymentFlowNavigator;

import app.payments.PaymentModel;

import app.security.EncryptedRepository;

import dagger.internal.Preconditions;

public final class ContactServiceFactory {
  public static PaymentFlowNavigator createPaymentFlowNavigator(PaymentPresenterFactory2 dataModule, StateSource stateSource,
      PaymentModel paymentModel, PreferenceStore2 preferenceStore, EncryptedRepository encryptedRepository) {
    return Preconditions.checkNotNullFromProvides(
        dataModule.createPaymentFlowNavigator(stateSource, paymentModel, preferenceStore, encryptedRepository));
  }
}
