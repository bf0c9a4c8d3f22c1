/*
 * Builds list rows for the marketplace screens: the catalogue view, and the active and archived
 * purchase-history views. catalogueItems returns either a single error row, or a search bar, an
 * optional featured or recommended carousel and then one CategoryListItem per supplier category.
 * It gets the categories by grouping the catalogue in groupSuppliersByCategory and expanding each
 * group in categoryItems. The two transaction methods split one transaction list on its archived
 * flag. They pass the repository, time source and analytics tracker into every transaction row. No
 * state is kept between calls, and each call builds a new list.
 */
package app.purchase.items

import analytics.AnalyticsTracker
import app.common.ModelWrapper
import app.marketplace.MarketplaceRepository
import app.time.TimeSource
import app.util.FormatUtils
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.marketplace.catalogue.view.item.CategoryItem
import au.com.valrevan.marketplace.catalogue.view.item.CategoryListItem
import au.com.valrevan.marketplace.catalogue.view.item.EmptyPurchaseHistoryItem
import au.com.valrevan.marketplace.catalogue.view.item.ErrorCatalogueItem
import au.com.valrevan.marketplace.catalogue.view.item.MarketplaceTransactionItem
import au.com.valrevan.marketplace.catalogue.view.item.SearchBarItem
import au.com.valrevan.marketplace.catalogue.view.item.SeeMoreCategoryItem
import au.com.valrevan.marketplace.catalogue.view.item.SupplierItem
import au.com.valrevan.marketplace.catalogue.view.item.TitleItem
import au.com.valrevan.marketplace.catalogue.view.item.TotalSavingsItem
import au.com.valrevan.repository.marketplace.model.MarketplaceCatalogue
import au.com.valrevan.repository.marketplace.model.MarketplaceTransactionList
import au.com.valrevan.repository.marketplace.model.SpecialSuppliers
import au.com.valrevan.repository.marketplace.model.Supplier

/**
 * The three constructor dependencies are only handed on to MarketplaceTransactionItem rows; the
 * catalogue path does not use them.
 */
class MarketplaceItemMapperImpl(
    private val marketplaceRepository: MarketplaceRepository,
    private val kronosRepository: TimeSource,
    private val analytics: AnalyticsTracker
) : MarketplaceItemMapper {

    override fun catalogueItems(catalogueWrapper: ModelWrapper<MarketplaceCatalogue>, featuredWrapper: ModelWrapper<SpecialSuppliers>): List<BaseItem<*, *>> {
        val list: MutableList<BaseItem<*, *>> = mutableListOf()

        val catalogue = catalogueWrapper.model
        val error = catalogueWrapper.error
        val recommendedSuppliers = featuredWrapper.model

        // An error on the catalogue wrapper takes priority: the result is then only the error row,
        // even if the featured wrapper holds suppliers.
        if (error != null) {
            list += ErrorCatalogueItem()
        } else {

            list += SearchBarItem()

            // The carousel needs a non-null featured model with at least one supplier; a null
            // catalogue does not stop it from showing.
            if (recommendedSuppliers != null && recommendedSuppliers.suppliers.isNotEmpty()) {
                // isFeatured picks the heading: true gives "Featured" with an empty subtitle,
                // false gives "Recommended" with a spending note.
                val title = if (recommendedSuppliers.isFeatured) "Featured" else "Recommended"
                val subtitle = if (recommendedSuppliers.isFeatured) "" else "Based on your previous spending"
                list += TitleItem("recommended_or_featured", title, subtitle)

                val recommendedItems = ArrayList<BaseItem<*, *>>()
                recommendedSuppliers.suppliers.forEach {
                    // The discount flag comes from the catalogue and falls back to false when the
                    // catalogue model is null.
                    val discountAvailable = catalogue?.isDiscountAvailable ?: false
                    val supplierItem = SupplierItem(it, discountAvailable)

                    recommendedItems += supplierItem
                }
                // The carousel is keyed "Recommended" whichever heading was chosen above.
                list += CategoryListItem(recommendedItems, "Recommended")
            }

            // With no error and no catalogue model, only the search bar and any carousel are
            // returned.
            catalogue?.let {
                list += TitleItem("all_cards", "All eGift cards")
                list += categoryItems(it)
            }
        }

        // Returns a read-only copy rather than the mutable builder list.
        return list.toList()
    }

    /**
     * Expands each category group into one CategoryListItem. Each holds a CategoryItem header with
     * the store count, up to five SupplierItems, and a see-more item when more suppliers remain.
     * Example: a category with 8 suppliers gives header "8 stores", suppliers at indexes 0 to 4,
     * and SeeMoreCategoryItem("3 stores").
     */
    private fun categoryItems(catalogue: MarketplaceCatalogue): List<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        val discountAvailable = catalogue.isDiscountAvailable

        groupSuppliersByCategory(catalogue).entries.iterator().forEach { entry ->
            val categoryItems = ArrayList<BaseItem<*, *>>()
            val storeCount = storeCountText(entry.value.size)

            val categoryItem = CategoryItem(entry.key, storeCount)
            categoryItems += categoryItem

            if (entry.value.size > 5) {
                // This is the count left after the first five; a category of exactly 5 suppliers
                // takes the else branch and gets no see-more item.
                val remainingSuppliers = (entry.value.size - 5)
                entry.value.subList(0, 5).forEach { supplier ->
                    categoryItems += SupplierItem(supplier, discountAvailable)
                }

                // If there are more than 5 gift cards in the category, add the see more card
                categoryItems.add(SeeMoreCategoryItem(storeCountText(remainingSuppliers), entry.key))
            } else {
                entry.value.forEach { supplier ->
                    categoryItems += SupplierItem(supplier, discountAvailable)
                }
            }

            list += CategoryListItem(categoryItems, entry.key)
        }

        return list
    }

    /**
     * Adds "s" only when count is above 1: 1 gives "1 store", 2 gives "2 stores", and 0 gives "0
     * store".
     */
    private fun storeCountText(count: Int) = "$count store${if (count > 1) "s" else ""}"

    /**
     * LinkedHashMap keeps categories in the order each first appears in the catalogue, and each
     * list keeps suppliers in catalogue order. An empty catalogue gives an empty map, so no
     * category rows are produced.
     */
    private fun groupSuppliersByCategory(catalogue: MarketplaceCatalogue): LinkedHashMap<String, ArrayList<Supplier>> {
        val map = LinkedHashMap<String, ArrayList<Supplier>>()
        catalogue.giftCardCatalogue.forEach { supplier ->
            if (map.keys.contains(supplier.supplierCategory)) {
                // If the key exists, add the supplier to its list
                map[supplier.supplierCategory]?.add(supplier)
            } else {
                // If the key does not exist, create a new
                // list with the current supplier
                val suppliers = arrayListOf(supplier)
                map[supplier.supplierCategory] = suppliers
            }
        }
        return map
    }

    /**
     * A wrapper with no model yields an empty list. Otherwise the result is an empty-history row
     * when nothing is unarchived; if there are unarchived transactions, it is an optional savings
     * row followed by one row per active transaction.
     */
    override fun activeTransactionItems(transactionsWrapper: ModelWrapper<MarketplaceTransactionList>, showDetails: Boolean): List<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()

        transactionsWrapper.model?.let { transactionList ->
            val activeTransactions = transactionList.transactions.filter { !it.archived }

            when {
                activeTransactions.isEmpty() -> {
                    items += EmptyPurchaseHistoryItem()
                }
                else -> {
                    // The savings row needs strictly more than 5.00, so exactly 5.00 shows none.
                    // The total is read from the list as a whole, not summed from the filtered
                    // transactions.
                    if (transactionList.totalPurchaseSavings > 5.00) {
                        items += TotalSavingsItem(FormatUtils.formatDouble(transactionList.totalPurchaseSavings))
                    }

                    activeTransactions.forEach {
                        // The second argument is fixed at false, and showDetails is passed through
                        // from the caller.
                        items += MarketplaceTransactionItem(it, false, showDetails, marketplaceRepository, kronosRepository, analytics)
                    }
                }
            }
        }

        return items
    }

    /**
     * Follows the same shape as activeTransactionItems, but has no savings row and always passes
     * true for the details argument.
     */
    override fun archivedTransactionItems(transactionsWrapper: ModelWrapper<MarketplaceTransactionList>): List<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()

        transactionsWrapper.model?.let { transactionList ->
            val archivedTransactions = transactionList.transactions.filter { it.archived }

            when {
                archivedTransactions.isEmpty() -> {
                    items += EmptyPurchaseHistoryItem()
                }
                else -> {
                    archivedTransactions.forEach {
                        items += MarketplaceTransactionItem(it, false, true, marketplaceRepository, kronosRepository, analytics)
                    }
                }
            }
        }

        return items
    }
}
