/*
 * Declares how a list of accounts and an optional selected account become list items.
 */
package app.offers.items

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account

interface AccountItemsBuilder {

    fun buildAccountItems(
        accountsList: ArrayList<Account>,
        accountSelected: Account?
    ): ArrayList<BaseItem<*, *>>
}
