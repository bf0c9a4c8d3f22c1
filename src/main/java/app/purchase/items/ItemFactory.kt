package app.purchase.items

import au.com.valrevan.telrario.item.BaseItem
import app.presenters.PurchasePresenterImpl

/**
 * Builds the list items of the purchase screen
 */
interface ItemFactory {
    /**
     * Builds the purchase screen rows, in display order, from one purchase state snapshot.
     */
    fun buildItems(data: PurchasePresenterImpl.Data): List<BaseItem<*, *>>
    /**
     * Gives the position of the amount entry row within a list built by buildItems.
     */
    fun indexOfEnterAmountItem(items: List<BaseItem<*, *>>): Int
}
