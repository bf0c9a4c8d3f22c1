/*
 * Supplies the error fallback for the pending-accounts stream. When offers fail to load, it
 * ignores the throwable and rebuilds the filtered application list. Each application gets its type
 * and name only from the hard-coded lookup on its product id.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.ApplicationList
import au.com.valrevan.repository.offers.model.toAccountTypeAndHardCodedName

internal class PendingAccountListFallbackMapper(
    private val model: LoggedInDashboardModel,
    private val appApplicationList: ApplicationList,
    private val accountList: AccountList
) : (Throwable) -> List<AccountApplication> {

    override fun invoke(it: Throwable): List<AccountApplication> {
        // Offers could not be loaded: use the hard-coded names and types only
        return model.filterPegaCompletePendingShadowStatus(
            appApplicationList.accountApplicationList,
            accountList.accountList
        ).mapNotNull { application ->
            application.productId?.toAccountTypeAndHardCodedName()?.let {
                // mapNotNull drops applications with a null product id or a null hard-coded
                // lookup. The pair's first is used as the type and its second as the name.
                application.copy(name = it.second, accountType = it.first)
            }
        }
    }
}
