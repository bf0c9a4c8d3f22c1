package quickpay.di;

import account.payment.MinimumRepaymentPresenter;
import analytics.AnalyticsTracker;
import app.payments.PaymentModel;
import dagger.internal.Preconditions;
import p00.u_2;

import javax.inject.Provider;

/**
 * Forwards the payment model, u_2 and tracker to MinDuePresenterFactory.provideMinDuePresenter and
 * passes the result through Preconditions.checkNotNullFromProvides.
 */
public final class MinDuePresenterFactory2 implements Provider<MinimumRepaymentPresenter> {
  public static MinimumRepaymentPresenter provideMinDuePresenter(MinDuePresenterFactory instance,
      PaymentModel instance2, u_2 instance3, AnalyticsTracker instance4) {
    return Preconditions.checkNotNullFromProvides(instance.provideMinDuePresenter(instance2, instance3, instance4));
  }
}
