/*
 * Turns search state into rows. With an empty query, it shows recently viewed suppliers under a
 * title, or a no-history message. With a query, it shows the matching suppliers under an empty
 * header, or a no-results message.
 */
package app.purchase.items

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.marketplace.catalogue.view.item.EmptyHeaderItem
import au.com.valrevan.marketplace.catalogue.view.item.NoSearchResultsFoundItem
import au.com.valrevan.marketplace.catalogue.view.item.SupplierItem
import au.com.valrevan.marketplace.catalogue.view.item.TitleItem
import au.com.valrevan.repository.marketplace.model.Supplier

class SearchResultMapperImpl : SearchResultMapper {

    /**
     * The fourth argument, named position here, is passed unchanged to every SupplierItem.
     */
    override fun searchResultItems(
        search: String,
        recentlyViewedSuppliers: List<Supplier>,
        suppliers: List<Supplier>,
        position: Int,
        discountAvailable: Boolean
    ): List<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()

        val displayItems = when {
            // An empty query ignores the suppliers list entirely, even if it has entries.
            search.isEmpty() -> when {
                recentlyViewedSuppliers.isNotEmpty() -> {
                    items += TitleItem("recently_viewed", "Recently viewed")
                    recentlyViewedSuppliers
                }
                else -> {
                    items += NoSearchResultsFoundItem("No search history")
                    emptyList()
                }
            }
            suppliers.isEmpty() -> {
                items += NoSearchResultsFoundItem("No results found")
                emptyList()
            }
            else -> {
                items += EmptyHeaderItem()
                suppliers
            }
        }

        displayItems.forEach { supplier ->
            items += SupplierItem(supplier, discountAvailable, position)
        }

        return items
    }

    /**
     * Produces the same supplier rows as the search path, without any header or empty-state row;
     * empty input gives an empty list.
     */
    override fun supplierItems(suppliers: List<Supplier>, discountAvailable: Boolean, position: Int): List<BaseItem<*, *>> {
        return suppliers.map { SupplierItem(it, discountAvailable, position) }
    }
}
