/*
 * Declares the operations that turn search data into ordered list rows: type checks for stats and
 * recent-search rows, footer decoration, and building whole lists for recent searches, transaction
 * pages and search results.
 */
package app.search2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.repository.transaction.model.TransactionList

import app.common.StateSource
import app.transaction2.TransactionRepository

interface SearchItemBuilder {
    fun isStatsItem(baseItem: BaseItem<*, *>): Boolean
    fun isRecentSearchItem(item: BaseItem<*, *>): Boolean
    /**
     * Returns a new list with one footer row appended, unless searchItems is empty.
     */
    fun withFooter(searchItems: List<BaseItem<*, *>>, footerError: String?, loading: Boolean): ArrayList<BaseItem<*, *>>
    /**
     * Rebuilds a transaction list that keeps the first of existingItems at its head.
     */
    fun transactionItems(transactions: TransactionList?, existingItems: List<BaseItem<*, *>>,
                         transactionRepositoryImpl: TransactionRepository,
                         loading: Boolean,
                         environment: String,
                         featureFlagManager: StateSource): ArrayList<BaseItem<*, *>>

    fun recentSearchItems(recentSearches: List<String>, vararg headers: BaseItem<*, *>): ArrayList<BaseItem<*, *>>
    /**
     * When searchMore is set, the earlier rows are kept ahead of the new page.
     */
    fun searchResultItems(stats: Stats?,
                          transactions: TransactionList?,
                          footerError: String?,
                          existingItems: List<BaseItem<*, *>>,
                          transactionRepositoryImpl: TransactionRepository,
                          searchMore: Boolean,
                          loading: Boolean,
                          multiSelect: Boolean,
                          selected: List<String>,
                          environment: String,
                          featureFlagManager: StateSource) : ArrayList<BaseItem<*, *>>
}
