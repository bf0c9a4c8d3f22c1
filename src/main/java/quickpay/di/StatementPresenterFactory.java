package quickpay.di;

import analytics.AnalyticsTracker;
import app.error.ActionErrorHandler;
import app.payments.PaymentModel;
import app.resources.ScheduledExecutor;
import au.com.valrevan.ui.Accounts.model.StatementPaymentMethodModel;
import account.payment.StatementPaymentPresenter;
import dagger.internal.Preconditions;
import p00.u_2;

import javax.inject.Provider;

/**
 * Forwards six dependencies in order to provideStatementPresenter. The component builds the
 * payment method model from this same module instance.
 */
public final class StatementPresenterFactory implements Provider<StatementPaymentPresenter> {
  public static StatementPaymentPresenter provideStatementPresenter(
      StatementPaymentFactory instance, AnalyticsTracker instance2, PaymentModel instance3,
      u_2 instance4, ActionErrorHandler instance5,
      StatementPaymentMethodModel instance6, ScheduledExecutor instance7) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatementPresenter(instance2, instance3, instance4, instance5, instance6, instance7));
  }
}
