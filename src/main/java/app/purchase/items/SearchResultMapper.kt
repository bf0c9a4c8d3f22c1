/*
 * Declares how a search query and supplier lists become list rows, plus a plain mapping of
 * suppliers to supplier rows.
 */
package app.purchase.items

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.marketplace.model.Supplier

interface SearchResultMapper {
    fun searchResultItems(search: String, recentlyViewedSuppliers: List<Supplier>, suppliers: List<Supplier>, searchItemsViewCount: Int, discountAvailable: Boolean): List<BaseItem<*, *>>
    fun supplierItems(suppliers: List<Supplier>, discountAvailable: Boolean, position: Int): List<BaseItem<*, *>>
}
