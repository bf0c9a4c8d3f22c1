/*
 * Declares the mapping from one purchase request into confirmation-screen rows.
 */
package app.purchase.items

import au.com.valrevan.telrario.item.BaseItem
import app.presenters.PurchasePresenter

interface PurchaseItemMapper {
    fun purchaseItems(data: PurchasePresenter.PurchaseRequest): List<BaseItem<*, *>>
}
