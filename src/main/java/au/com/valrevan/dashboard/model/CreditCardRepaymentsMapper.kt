package au.com.valrevan.dashboard.model

import accounts.isCreditCard
import au.com.valrevan.repository.accounts.model.AccountList
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * This mapper gets the credit card repayment details for credit card accounts with a resource id.
 * If there are any, an Observable<Dashboard> is returned with the repayments that are not fully paid,
 * otherwise an Observable of just the dashboard object is returned.
 */
internal class CreditCardRepaymentsMapper(
    private val dashboard: Dashboard,
    private val model: LoggedInDashboardModel,
    private val forceRefresh: Boolean,
) : (AccountList) -> ObservableSource<out Dashboard> {

    override fun invoke(accountList: AccountList): ObservableSource<out Dashboard> {
        // Only credit cards with a non-blank resourceId qualify. An empty or whitespace-only id is
        // skipped.
        val creditCardAccounts = accountList.accountList.filter { it.isCreditCard() && !it.resourceId.isBlank() }
        // With no qualifying cards, the payment model is never called and the dashboard is
        // returned unchanged.
        return if (creditCardAccounts.isEmpty()) {
            Observable.just(dashboard)
        } else {
            // CreditCardRepaymentsFilter is applied before updateRepayments, so fully paid cards
            // never reach the dashboard. A null repaymentConfig makes the day limit Int.MAX_VALUE.
            model.mPaymentModel
                .getRepaymentsSortedByBalance(creditCardAccounts,
                                              forceRefresh,
                                              model.repaymentConfig?.daysToShowCreditCardRepayments ?: Int.MAX_VALUE)
                .toObservable()
                .map(CreditCardRepaymentsFilter(model)::invoke)
                .map(dashboard.updateRepayments())
                .onErrorReturn(CreditCardRepaymentsErrorHandler(dashboard)::invoke)
        }
    }
}
