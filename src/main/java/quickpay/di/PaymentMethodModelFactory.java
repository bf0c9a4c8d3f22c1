package quickpay.di;

import app.common.LocalPreferences;
import au.com.valrevan.ui.Accounts.model.StatementPaymentMethodModel;
import o00.c_2;

import javax.inject.Provider;

/**
 * Forwards local preferences to StatementPaymentFactory.providePaymentMethodModel and passes the
 * result through c_2.d.
 */
public final class PaymentMethodModelFactory implements Provider<StatementPaymentMethodModel> {
  public static StatementPaymentMethodModel providePaymentMethodModel(
      StatementPaymentFactory instance, LocalPreferences instance2) {
    return c_2.d(instance.providePaymentMethodModel(instance2));
  }
}
