/*
 * Adapts ServiceModule.provideService to a Provider. The constructor stores the module and eight
 * dependency providers, and each get() resolves all eight and then calls the module. The static
 * provideService works with ready values and throws NullPointerException if the module returns
 * null.
 */
package app.di3;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.attachment2.EditTransactionsBasePresenter;
import app.common.ObservablePreferences;
import app.error.ActionErrorHandler;
import app.error.DefaultErrorHandler;
import app.payments.PaymentModel;
import app.transaction2.TransactionRepositoryImpl;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Keeps nothing between calls, so each get() produces another presenter from the module.
 */
public final class ServiceModule_ProvideServiceFactory implements Provider<EditTransactionsBasePresenter> {
  private final ServiceModule module;

  private final Provider<TransactionRepositoryImpl> transactionRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DefaultErrorHandler> errorHandlerProvider;

  private final Provider<PaymentModel> paymentModelProvider;

  private final Provider<ActionErrorHandler> paymentErrorHandlerProvider;

  private final Provider<ObservablePreferences> preferenceStoreProvider;

  /**
   * Stores the module and providers as given without null checks; a null one fails only on the
   * first get().
   */
  public ServiceModule_ProvideServiceFactory(ServiceModule module,
      Provider<TransactionRepositoryImpl> transactionRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DefaultErrorHandler> errorHandlerProvider,
      Provider<PaymentModel> paymentModelProvider,
      Provider<ActionErrorHandler> paymentErrorHandlerProvider,
      Provider<ObservablePreferences> preferenceStoreProvider) {
    this.module = module;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.paymentModelProvider = paymentModelProvider;
    this.paymentErrorHandlerProvider = paymentErrorHandlerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public EditTransactionsBasePresenter get() {
    // The eight providers are resolved in parameter order on every call. If one throws, the
    // providers after it are not asked and the module is not called.
    return provideService(module, transactionRepositoryProvider.get(), accountRepositoryProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get(), errorHandlerProvider.get(), paymentModelProvider.get(), paymentErrorHandlerProvider.get(), preferenceStoreProvider.get());
  }

  /**
   * ServiceModule's own provideService returns a newly built object, so the null check can only
   * fail for a subclass that overrides it within this package.
   */
  public static EditTransactionsBasePresenter provideService(
      ServiceModule instance, TransactionRepositoryImpl transactionRepository, AccountRepository accountRepository, Scheduler schedulerProvider, AnalyticsTracker analyticsTracker, DefaultErrorHandler errorHandler, PaymentModel paymentModel, ActionErrorHandler paymentErrorHandler, ObservablePreferences preferenceStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideService(transactionRepository, accountRepository, schedulerProvider, analyticsTracker, errorHandler, paymentModel, paymentErrorHandler, preferenceStore));
  }
}
