package quickpay.di;

import account.payment.ClosingBalancePresenter;
import analytics.AnalyticsTracker;
import app.payments.PaymentModel;
import dagger.internal.Preconditions;
import p00.u_2;

import javax.inject.Provider;

/**
 * Forwards the payment model, u_2 and tracker to provideClosingBalancePresenter and passes the
 * result through Preconditions.checkNotNullFromProvides.
 */
public final class ClosingBalancePresenterFactory implements Provider<ClosingBalancePresenter> {
  public static ClosingBalancePresenter provideClosingBalancePresenter(
      AccountStatementPresenterFactory instance, PaymentModel instance2, u_2 instance3,
      AnalyticsTracker instance4) {
    return Preconditions.checkNotNullFromProvides(instance.provideClosingBalancePresenter(instance2, instance3, instance4));
  }
}
