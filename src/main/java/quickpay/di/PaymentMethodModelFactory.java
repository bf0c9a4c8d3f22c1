/*
 * Creates StatementPaymentMethodModel objects from a StatementPaymentFactory module and observable
 * preferences. This works either as a Provider, which reads the preferences on each get, or
 * through the static method that the statement pop-up component calls.
 */
package quickpay.di;

import app.common.ObservablePreferences;
import au.com.valrevan.ui.Accounts.model.StatementPaymentMethodModel;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Forwards local preferences to StatementPaymentFactory.providePaymentMethodModel and passes the
 * result through Preconditions.checkNotNullFromProvides.
 */
public final class PaymentMethodModelFactory implements Provider<StatementPaymentMethodModel> {
  private final StatementPaymentFactory module;

  /**
   * Queried on every get; no value is kept between calls.
   */
  private final Provider<ObservablePreferences> localPreferencesProvider;

  public PaymentMethodModelFactory(StatementPaymentFactory module,
      Provider<ObservablePreferences> localPreferencesProvider) {
    this.module = module;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public StatementPaymentMethodModel get() {
    // A new model is built on each call unless the module itself returns a shared one.
    return providePaymentMethodModel(module, localPreferencesProvider.get());
  }

  /**
   * The statement pop-up component calls this with the same module it later gives to the presenter
   * factory.
   */
  public static StatementPaymentMethodModel providePaymentMethodModel(
      StatementPaymentFactory instance, ObservablePreferences instance2) {
    return Preconditions.checkNotNullFromProvides(instance.createPaymentMethodModel(instance2));
  }
}
