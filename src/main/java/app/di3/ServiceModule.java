/*
 * Supplies a scheduled-payments presenter tied to one account id. The id is fixed when the module
 * is constructed. provideService combines it with the injected collaborators and two objects it
 * creates itself, and returns the presenter typed as EditTransactionsBasePresenter.
 */
package app.di3;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.attachment2.EditTransactionsBasePresenter;
import app.attachment2.SchedulePaymentsPresenter;
import app.common.ObservablePreferences;
import app.error.ActionErrorHandler;
import app.error.DefaultErrorHandler;
import app.payments.PaymentModel;
import app.transaction2.TransactionRepositoryImpl;
import accountdetails2.FutureTransactionItemsFactory;
import payment.navigation.PaymentActivityNavigator;
import io.reactivex.Scheduler;

public class ServiceModule {

    /**
     * Set once and never changed, so every presenter from this module gets the same id; another
     * account needs another module. A null id is not rejected here.
     */
    private final String accountId;

    public ServiceModule(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Package-private, so code outside app.di3 reaches it through
     * ServiceModule_ProvideServiceFactory. Each call returns a new presenter with a new
     * FutureTransactionItemsFactory and PaymentActivityNavigator.
     */
    EditTransactionsBasePresenter provideService(TransactionRepositoryImpl transactionRepository,
                                                 AccountRepository accountRepository,
                                                 Scheduler schedulerProvider,
                                                 AnalyticsTracker analyticsTracker,
                                                 DefaultErrorHandler errorHandler,
                                                 PaymentModel paymentModel,
                                                 ActionErrorHandler paymentErrorHandler,
                                                 ObservablePreferences preferenceStore) {
        // The presenter receives paymentErrorHandler before paymentModel, the reverse of this
        // method's parameter order; keep that positioning when editing either list.
        return new SchedulePaymentsPresenter(accountId, transactionRepository, accountRepository, schedulerProvider, analyticsTracker, errorHandler, new FutureTransactionItemsFactory(), new PaymentActivityNavigator(), paymentErrorHandler,  paymentModel, preferenceStore);
    }
}
