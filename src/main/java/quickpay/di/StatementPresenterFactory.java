/*
 * Creates StatementPaymentPresenter objects from a StatementPaymentFactory module and six
 * dependencies. An instance acts as a Provider, pulling each dependency from its own Provider on
 * every get. The static method takes ready values and is what the statement pop-up component
 * calls. Both paths pass the values to the module's createPresenter and reject a null result
 * through checkNotNullFromProvides.
 */
package quickpay.di;

import analytics.AnalyticsTracker;
import app.error.ActionErrorHandler;
import app.payments.PaymentModel;
import app.resources.ScheduledExecutor;
import au.com.valrevan.ui.Accounts.model.StatementPaymentMethodModel;
import account.payment.StatementPaymentPresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Nothing is cached; each get produces a new presenter from freshly read providers.
 */
public final class StatementPresenterFactory implements Provider<StatementPaymentPresenter> {
  /**
   * Set once at construction and not null-checked.
   */
  private final StatementPaymentFactory module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PaymentModel> paymentModelProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ActionErrorHandler> actionErrorHandlerProvider;

  /**
   * Through this provider the payment method model is built separately from the presenter and then
   * passed in.
   */
  private final Provider<StatementPaymentMethodModel> paymentMethodModelProvider;

  private final Provider<ScheduledExecutor> scheduledExecutorProvider;

  /**
   * Parameter order differs from no other shown code path: tracker, payment model, scheduler,
   * error handler, method model, executor, the same order as the static method.
   */
  public StatementPresenterFactory(StatementPaymentFactory module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PaymentModel> paymentModelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ActionErrorHandler> actionErrorHandlerProvider,
      Provider<StatementPaymentMethodModel> paymentMethodModelProvider,
      Provider<ScheduledExecutor> scheduledExecutorProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.paymentModelProvider = paymentModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.actionErrorHandlerProvider = actionErrorHandlerProvider;
    this.paymentMethodModelProvider = paymentMethodModelProvider;
    this.scheduledExecutorProvider = scheduledExecutorProvider;
  }

  @Override
  public StatementPaymentPresenter get() {
    // Calls all six providers in declaration order, then builds one presenter from the results.
    return provideStatementPresenter(module, analyticsTrackerProvider.get(), paymentModelProvider.get(), schedulerProvider.get(), actionErrorHandlerProvider.get(), paymentMethodModelProvider.get(), scheduledExecutorProvider.get());
  }

  /**
   * instance is the module; instance2 to instance7 reach createPresenter unchanged and in the same
   * order, so two same-typed arguments swapped here would compile but misroute.
   */
  public static StatementPaymentPresenter provideStatementPresenter(
      StatementPaymentFactory instance, AnalyticsTracker instance2, PaymentModel instance3,
      Scheduler instance4, ActionErrorHandler instance5,
      StatementPaymentMethodModel instance6, ScheduledExecutor instance7) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(instance2, instance3, instance4, instance5, instance6, instance7));
  }
}
