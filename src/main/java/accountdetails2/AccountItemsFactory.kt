/*
 * Contract for turning AccountInformation into a mutable list of display items.
 */
package accountdetails2

import au.com.valrevan.account.model.AccountInformation
import au.com.valrevan.telrario.item.BaseItem

interface AccountItemsFactory {
    fun createItems (accountInformation: AccountInformation): ArrayList<BaseItem<*,*>>
}
