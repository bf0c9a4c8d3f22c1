/*
 * Contract for turning one PayeeSelectorData snapshot into the ordered list items of the payee
 * selector.
 */
package app.payee2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.repository.payee.model.PayeeList

interface PayeeSelectorContract {

    fun buildItems(data: PayeeSelectorData): ArrayList<BaseItem<*, *>>

    /**
     * Every field has a default, so PayeeSelectorData() describes an empty selector with no
     * search, account or error.
     */
    data class PayeeSelectorData(
        val payeelList: PayeeList = PayeeList(),
        val nominatedAccountList: List<NominatedAccount> = emptyList(),
        val search: String = "",
        val fromAccount: Account? = null,
        val error: String? = null
    )
}
