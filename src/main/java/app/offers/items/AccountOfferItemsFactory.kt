/*
 * Builds one OfferAccountItem per account, in list order, and marks whichever item matches the
 * selected account.
 */
package app.offers.items

import au.com.valrevan.banking.offers.view.item.OfferAccountItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account

class AccountOfferItemsFactory : AccountItemsBuilder {

    override fun buildAccountItems(
        accountsList: ArrayList<Account>,
        accountSelected: Account?
    ): ArrayList<BaseItem<*, *>> {
        val result = arrayListOf<BaseItem<*, *>>()

        accountsList.forEach { account ->
            result.add(
                OfferAccountItem(
                    account,
                    account.id == accountSelected?.id
                )
            )
        }

        return result
    }
}
