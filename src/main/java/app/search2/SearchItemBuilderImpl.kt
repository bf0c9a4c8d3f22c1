/*
 * Implements SearchItemBuilder by building fresh ArrayLists of rows from repository models,
 * without changing the lists passed in. Each transaction row reads the merchant-logo flag from the
 * StateSource and carries the repository along. Footer rows always go last. Where an error text is
 * accepted, it takes precedence over loading, and loading takes precedence over end-reached.
 */
package app.search2

import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.repository.transaction.model.TransactionList
import au.com.valrevan.search.view.item.RecentSearchItem
import au.com.valrevan.search.view.item.SuggestionSearchesItem
import au.com.valrevan.search.view.item.TransactionSearchItem
import au.com.valrevan.transaction.view.item.TransactionBaseItem
import au.com.valrevan.ui.search.model.item.FooterEndReachedSearchItem
import au.com.valrevan.ui.search.model.item.FooterFailedSearchItem
import au.com.valrevan.ui.search.model.item.FooterLoadingSearchItem
import au.com.valrevan.ui.search.model.item.HintNaturalSearchItem
import au.com.valrevan.ui.search.model.item.StatsSearchItem

import app.featureflags.FeatureFlag
import app.common.StateSource
import app.option.Option
import app.transaction2.TransactionRepository

class SearchItemBuilderImpl(): SearchItemBuilder {
	override fun isStatsItem(baseItem: BaseItem<*, *>): Boolean {
		return baseItem is StatsSearchItem
	}

	override fun isRecentSearchItem(item: BaseItem<*, *>): Boolean {
		return item is RecentSearchItem
	}

	// Drops a trailing footer so that new results can be appended
	private fun stripFooter(existingItems: List<BaseItem<*, *>>): ArrayList<BaseItem<*, *>> {
		// Copying first leaves the caller's list untouched. Only the last row is checked, so a
		// footer anywhere else stays.
		val items = ArrayList(existingItems)
		if (existingItems.isNotEmpty()) {
			val last = items[existingItems.size - 1]
			if (last is FooterEndReachedSearchItem || last is FooterFailedSearchItem
				|| last is FooterLoadingSearchItem) {
				items.removeAt(existingItems.size - 1)
			}
		}
		return items
	}

	override fun withFooter(searchItems: List<BaseItem<*, *>>, footerError: String?, loading: Boolean): ArrayList<BaseItem<*, *>> {
		val items = ArrayList<BaseItem<*, *>>()
		items.addAll(searchItems)
		if (searchItems.isNotEmpty()) {
			when {
				// Error text wins: footerError "x" with loading true still gives a failed footer.
				footerError != null -> items.add(FooterFailedSearchItem(footerError))
				loading -> items.add(FooterLoadingSearchItem())
				else -> items.add(FooterEndReachedSearchItem())
			}
		}
		return items
	}

	override fun transactionItems(
		transactions: TransactionList?,
		existingItems: List<BaseItem<*, *>>,
		transactionRepositoryImpl: TransactionRepository,
        loading: Boolean,
        environment: String,
        featureFlagManager: StateSource): ArrayList<BaseItem<*, *>> {
		val searchItems = ArrayList<BaseItem<*, *>>()
		transactions?.let {
			it.transactionList.forEach { txn ->
                searchItems.add(TransactionSearchItem(TransactionBaseItem.ItemData(
					txn,
					environment = environment,
					showMerchantLogo = featureFlagManager.isAllowed(FeatureFlag.MERCHANT_LOGO.key)
				), transactionRepositoryImpl))
			}
		}
		// existingItems must hold at least one row. Its first row is reused as the head, ahead of
		// every transaction. No failed footer can be produced here.
		searchItems.add(0, existingItems[0])
        if (loading) {
            searchItems.add(FooterLoadingSearchItem())
        } else {
            searchItems.add(FooterEndReachedSearchItem())
        }
		return searchItems
	}

	override fun recentSearchItems(recentSearches: List<String>, vararg headers: BaseItem<*, *>): ArrayList<BaseItem<*, *>> {
		val recentSearchItems = ArrayList<BaseItem<*, *>>()
		// Any given headers replace the hint row; with no headers the list starts with
		// HintNaturalSearchItem. Example: two recent queries and no headers give the hint, two
		// recent rows and the suggestion row, four rows in all.
		if (headers.isNotEmpty()) {
		    headers.forEach {
                recentSearchItems.add(it)
            }
        } else {
            recentSearchItems.add(HintNaturalSearchItem())
        }
		recentSearches.forEach {
			recentSearchItems.add(RecentSearchItem(it, R.drawable.ic_one_ui_time_24))
		}
		recentSearchItems.add(SuggestionSearchesItem())
		return recentSearchItems
	}

	override fun searchResultItems(
		stats: Stats?,
		transactions: TransactionList?,
		footerError: String?,
		existingItems: List<BaseItem<*, *>>,
		transactionRepositoryImpl: TransactionRepository,
		searchMore: Boolean,
        loading: Boolean,
        multiSelect: Boolean,
        selected: List<String>,
        environment: String,
        featureFlagManager: StateSource
    ): ArrayList<BaseItem<*, *>> {
		val searchItems = ArrayList<BaseItem<*, *>>()
		// Stats show only when there is more than one index. Null stats, null indexes or a single
		// index add no stats row.
		if (stats != null && (stats.stats?.indexes?.size ?: 0) > 1) {
            searchItems.add(StatsSearchItem(stats))
        }
		transactions?.let {
			it.transactionList.forEach { txn ->
                val selectOpt = if (multiSelect) Option.Flagged(selected.contains(txn.id)) else Option.Empty
                searchItems.add(TransactionSearchItem(TransactionBaseItem.ItemData(
					    transaction = txn,
					    editSelectionState = selectOpt,
					    environment = environment,
					    showMerchantLogo = featureFlagManager.isAllowed(FeatureFlag.MERCHANT_LOGO.key)
				    ), transactionRepositoryImpl))
             }
		}
        if (searchMore) {
            // Earlier rows go before everything built in this call, including any new stats row.
            // Example: existing [t1, t2, loading footer] plus new t3 becomes [t1, t2, t3] before
            // the footer is added.
            searchItems.addAll(0, stripFooter(existingItems))
		}
        // An empty result gets no footer, so the list stays empty.
        if (searchItems.isNotEmpty() && footerError != null) {
            searchItems.add(FooterFailedSearchItem(footerError))
        } else if (searchItems.isNotEmpty() && loading) {
            searchItems.add(FooterLoadingSearchItem())
        } else if (searchItems.isNotEmpty()) {
            searchItems.add(FooterEndReachedSearchItem())
        }
		return searchItems
	}
}
