/*
 * Turns loaded product offers into named pending applications for the offers path of the
 * pending-accounts stream. The applications are first filtered by the model against the account
 * list. Each one is then matched to an offer by product id, taking its headline product name and
 * the model's account type for that offer. Unmatched applications use the hard-coded lookup.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.ApplicationList
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.repository.offers.model.toAccountTypeAndHardCodedName

internal class PendingAccountListOffersMapper(
    private val model: LoggedInDashboardModel,
    private val appApplicationList: ApplicationList,
    private val accountList: AccountList
) : (List<ProductOffer>) -> List<AccountApplication> {

    /**
     * find takes the first offer with an equal productId. Kotlin == treats two nulls as equal, so
     * a null application id matches an offer with a null id. On this path the name becomes null
     * when the offer has no headline or product name.
     */
    override fun invoke(productOffers: List<ProductOffer>): List<AccountApplication> {
        // Prefer the matching offer's name and type, else fall back to the hard-coded ones for the product id
        return model.filterPegaCompletePendingShadowStatus(
            appApplicationList.accountApplicationList,
            accountList.accountList
        ).mapNotNull { application ->
            productOffers.find { it.productId == application.productId }?.let { productOffer ->
                application.copy(
                    name = productOffer.headline?.productName,
                    accountType = model.getAccountType(productOffer)
                )
            } ?: application.productId?.toAccountTypeAndHardCodedName()?.let {
                // Reached only when no offer matched, since the copy above never yields null.
                // Applications whose lookup gives null are dropped.
                application.copy(name = it.second, accountType = it.first)
            }
        }
    }
}
