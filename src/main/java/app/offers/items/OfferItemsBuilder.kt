/*
 * Declares how offer data becomes a list of items.
 */
package app.offers.items

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.offers.model.OfferData

interface OfferItemsBuilder {

    fun buildItems(data: OfferData): ArrayList<BaseItem<*, *>>
}
