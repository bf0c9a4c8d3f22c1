/*
 * Creates ClosingBalancePresenter objects from an AccountStatementPresenterFactory module by two
 * paths. An instance works as a Provider and pulls each dependency from its own Provider on every
 * get. The static method takes ready values and is what the closing-balance component calls. Both
 * paths end in the module's createPresenter.
 */
package quickpay.di;

import account.payment.ClosingBalancePresenter;
import analytics.AnalyticsTracker;
import app.payments.PaymentModel;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Forwards the payment model, Scheduler and tracker to provideClosingBalancePresenter and passes the
 * result through Preconditions.checkNotNullFromProvides.
 */
public final class ClosingBalancePresenterFactory implements Provider<ClosingBalancePresenter> {
  /**
   * Set once in the constructor and never null-checked; the same module serves every get call.
   */
  private final AccountStatementPresenterFactory module;

  /**
   * Queried on every get, so its own scoping decides whether presenters share a payment model.
   */
  private final Provider<PaymentModel> paymentModelProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ClosingBalancePresenterFactory(AccountStatementPresenterFactory module,
      Provider<PaymentModel> paymentModelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.paymentModelProvider = paymentModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ClosingBalancePresenter get() {
    // All three providers are asked again and a new presenter is built on each call; nothing is
    // cached.
    return provideClosingBalancePresenter(module, paymentModelProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Callers that already hold the values can use this without creating a provider instance.
   */
  public static ClosingBalancePresenter provideClosingBalancePresenter(
      AccountStatementPresenterFactory instance, PaymentModel instance2, Scheduler instance3,
      AnalyticsTracker instance4) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(instance2, instance3, instance4));
  }
}
