/*
 * Builds the pending-accounts part of the dashboard for one account list. It loads product offers,
 * refreshing if forceRefresh is set, and names each filtered pending application from them. If
 * that fails, it falls back to hard-coded names, then sorts by expiry and hands the list to the
 * dashboard's update function.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.ApplicationList
import io.reactivex.ObservableSource

internal class PendingAccountListMapper(
    private val model: LoggedInDashboardModel,
    private val forceRefresh: Boolean,
    private val dashboard: Dashboard,
    private val appApplicationList: ApplicationList
) : (AccountList) -> ObservableSource<out Dashboard> {

    override fun invoke(accountList: AccountList): ObservableSource<out Dashboard> {
        // onErrorReturn comes after the offers map, so an exception thrown while mapping also
        // routes to the fallback, not only a failed fetch.
        return model.offersRepository.getAllProductOffers(forceRefresh)
            .toObservable()
            .map(
                PendingAccountListOffersMapper(
                    model,
                    appApplicationList,
                    accountList
                )
            )
            .onErrorReturn(
                PendingAccountListFallbackMapper(
                    model,
                    appApplicationList,
                    accountList
                )
            )
            .map(PendingAccountListSortMapper)
            .map(dashboard.updatePendingAccounts())
    }
}
