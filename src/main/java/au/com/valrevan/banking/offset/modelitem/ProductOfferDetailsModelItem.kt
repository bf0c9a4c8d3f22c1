/*
 * Wraps one ProductOffer, fixed at construction, as a model item. getData returns the offer inside
 * a serializable ItemData.
 */
package au.com.valrevan.banking.offset.modelitem

import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.repository.offers.model.ProductOffer

import java.io.Serializable

class ProductOfferDetailsModelItem(
    val productOffer: ProductOffer
) : BaseModelItem() {

    data class ItemData(val productOffer: ProductOffer) : Serializable

    override fun getData(): Serializable = ItemData(productOffer)
}
