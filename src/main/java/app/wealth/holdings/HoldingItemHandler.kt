/*
 * Declares how a holdings list is built from an aggregated wealth details model and how each item
 * is judged as header, selectable or enabled, or unwrapped to a mailing address.
 */
package app.wealth.holdings

import au.com.valrevan.accountv2.view.item.AccountMailingAddressItem
import au.com.valrevan.telrario.item.BaseItem
import app.wealth.details.AggregatedWealthDetailsModel

interface HoldingItemHandler {

    fun isHeaderItem(item: BaseItem<*, *>): Boolean

    fun getMailingAddressItem(item: BaseItem<*, *>): AccountMailingAddressItem?

    fun createItems(model: AggregatedWealthDetailsModel): ArrayList<BaseItem<*, *>>

    fun isSelectable(item: BaseItem<*, *>): Boolean

    fun isEnabled(item: BaseItem<*, *>): Boolean

}
