/*
 * Creates MinimumRepaymentPresenter objects from a MinDuePresenterFactory module. An instance acts
 * as a Provider and reads its three dependencies from their providers on each get. The static
 * method takes ready values and is used directly by the minimum-due component. Both paths call the
 * module's createPresenter.
 */
package quickpay.di;

import account.payment.MinimumRepaymentPresenter;
import analytics.AnalyticsTracker;
import app.payments.PaymentModel;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Forwards the payment model, Scheduler and tracker to MinDuePresenterFactory.createPresenter and
 * passes the result through Preconditions.checkNotNullFromProvides.
 */
public final class MinDuePresenterFactory2 implements Provider<MinimumRepaymentPresenter> {
  /**
   * Fixed at construction; the constructor does not null-check it or the providers.
   */
  private final MinDuePresenterFactory module;

  private final Provider<PaymentModel> paymentModelProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public MinDuePresenterFactory2(MinDuePresenterFactory module,
      Provider<PaymentModel> paymentModelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.paymentModelProvider = paymentModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public MinimumRepaymentPresenter get() {
    // Reads all three providers again and builds a new presenter on every call.
    return provideMinDuePresenter(module, paymentModelProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Called directly by the component with values, bypassing the Provider instance.
   */
  public static MinimumRepaymentPresenter provideMinDuePresenter(MinDuePresenterFactory instance,
      PaymentModel instance2, Scheduler instance3, AnalyticsTracker instance4) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(instance2, instance3, instance4));
  }
}
