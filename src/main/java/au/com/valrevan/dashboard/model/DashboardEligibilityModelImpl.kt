/*
 * Works out which dashboard widgets the user is not eligible for by joining the loaded account
 * list with a remote-config map of widgets to product types. getIneligibleItems zips the account
 * list with the rules, and any rule failure becomes an empty rule list. It then adds each rule's
 * widget when no account has one of that rule's products, and adds net wealth when there is at
 * most one account. With no accounts, nothing is returned, and subscription happens on the io
 * scheduler.
 */
package au.com.valrevan.dashboard.model

import app.common.PreferenceStore2
import app.common.SchedulerProvider
import app.common.StateSource
import analytics.AnalyticsTracker
import accounts.AccountRepository
import androidx.annotation.VisibleForTesting
import au.com.valrevan.openaccount.model.ItemToRule
import au.com.valrevan.openaccount.model.ItemToRuleList
import au.com.valrevan.repository.accounts.model.AccountList
import com.valrevan.service.api.preference.model.dashboard.Widget
import io.reactivex.Single

class DashboardEligibilityModelImpl(
    val mAccountsRepository: AccountRepository,
    val remoteConfig: PreferenceStore2,
    val featureFlagManager: StateSource,
    val mRequestScheduler: SchedulerProvider,
    val mAnalytics: AnalyticsTracker
) : DashboardEligibilityModel {

    /**
     * Net wealth counts as ineligible at size 0 or 1: size 1 gives a one-item list, and size 2
     * gives an empty list.
     */
    private fun canShowNetWealth(accountList: AccountList): List<Widget> {
        return if (accountList.size() <= 1) {
            listOf(
                DashboardItemData(DashBoardWidgets.WIDGET_NET_WEALTH.widgetName)
            )
        } else {
            emptyList()
        }
    }

    private fun loadRules(): Single<List<ItemToRule>> {
        // defer reads the config on each subscription, on the io scheduler, instead of when this
        // method is called.
        return Single.defer {
            try {
                val configValue =
                    remoteConfig[ItemToRuleList::class.java, "widget_products_map"]
                if (configValue != null) {
                    Single.just(configValue!!.itemToRuleList)
                } else {
                    // A missing config entry becomes an error, which getIneligibleItems turns into
                    // an empty rule list.
                    Single.error(IllegalArgumentException("Not found in config"))
                }
            } catch (e: Exception) {
                // Read failures are logged to analytics before being passed on as errors.
                mAnalytics.logException(e)
                Single.error(e)
            }
        }
            .subscribeOn(mRequestScheduler.ioScheduler)

    }


    @VisibleForTesting
    fun findIneligibleItems(
        accountList: AccountList,
        itemToRuleList: List<ItemToRule>?
    ): List<Widget> {
        // A null rule list yields nothing. Otherwise each rule whose products match no account
        // becomes a widget named after the rule. For example, rule products [X] with account types
        // "AX" and "B" match by suffix, so that rule is dropped.
        if (itemToRuleList != null) {
            val filteredItemList = itemToRuleList.filter { x: ItemToRule ->
                !accountList.containsProduct(x.eligibleProductList)
            }.map {
                DashboardItemData(it.name)
            }.toList()
            return filteredItemList
        }
        return emptyList()
    }

    override fun getIneligibleItems(): Single<List<Widget>> {
        // The accounts already loaded tell the products; a fetch here would replace the list
        // with the server's and drop the groups the user renamed on the grouping screen.
        val ac = mAccountsRepository.getAccountList()
        val itemToRuleListSingle = loadRules()
            .onErrorReturn { emptyList() }
        return Single
            .zip(
                ac,
                itemToRuleListSingle,
                { accountList: AccountList, itemToRuleList: List<ItemToRule> ->
                    val ineligibleIds: MutableList<Widget> = ArrayList()
                    // With an empty account list, no widget is reported as ineligible.
                    if (!accountList.all.isEmpty()) {
                        ineligibleIds.addAll(findIneligibleItems(accountList, itemToRuleList))
                        ineligibleIds.addAll(canShowNetWealth(accountList))
                    }


                    ineligibleIds.toList()
                }
            )
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

}

//Returns whether any account's product type ends with one of [eligibleProductList]
fun AccountList.containsProduct(eligibleProductList: List<String>): Boolean {
    // Matching is by case-sensitive suffix, and a missing product type becomes an empty string,
    // which only matches an empty product entry. With an empty eligible list the result is false,
    // so that rule's widget is always ineligible.
    return all.map {
        it.product.productType.orEmpty()
    }
        .map { accountStr: String ->
            eligibleProductList.find {
                accountStr.endsWith(
                    it
                )
            } != null
        }
        .any { it == true }
}
