package quickpay.di;

import app.common.LocalPreferences;
import au.com.valrevan.ui.Accounts.model.StatementPaymentMethodModel;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Forwards local preferences to StatementPaymentFactory.providePaymentMethodModel and passes the
 * result through Preconditions.checkNotNullFromProvides.
 */
public final class PaymentMethodModelFactory implements Provider<StatementPaymentMethodModel> {
  public static StatementPaymentMethodModel providePaymentMethodModel(
      StatementPaymentFactory instance, LocalPreferences instance2) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodModel(instance2));
  }
}
