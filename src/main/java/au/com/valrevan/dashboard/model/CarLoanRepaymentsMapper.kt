package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.accounts.model.AccountList
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * This mapper gets the car loan repayment details for car loan accounts with a resource id.
 * If there are any, an Observable<Dashboard> is returned with them, otherwise an Observable
 * of just the dashboard object is returned.
 */
internal class CarLoanRepaymentsMapper(
    private val dashboard: Dashboard,
    private val model: LoggedInDashboardModel,
    private val forceRefresh: Boolean,
) : (AccountList) -> ObservableSource<out Dashboard> {

    override fun invoke(accountList: AccountList): ObservableSource<out Dashboard> {
        // Accounts with an empty or whitespace-only resourceId are skipped, along with
        // non-car-loan accounts.
        val carLoanAccounts = accountList.accountList.filter { it.isCarLoanAccount && !it.resourceId.isBlank() }
        // With no qualifying accounts, the payment model is never called and the dashboard is
        // passed through unchanged.
        return if (carLoanAccounts.isEmpty()) {
            Observable.just(dashboard)
        } else {
            // If repaymentConfig is null, the day limit falls back to Int.MAX_VALUE rather than
            // zero.
            val paymentData = model.mPaymentModel.getRepaymentsSortedByBalance(carLoanAccounts,
                                                                               forceRefresh,
                                                                               model.repaymentConfig?.daysToShowCarLoanRepayments ?: Int.MAX_VALUE)
                .toObservable()
                .map(dashboard.updateCarLoanRepayments())

            paymentData
                .onErrorReturn(CarLoanRepaymentsErrorHandler(dashboard)::invoke)
        }
    }
}
