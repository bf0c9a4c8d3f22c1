/*
 * Declares the search screen's event handlers as abstract members of a Presenter bound to
 * TelraRioView. Every response, including selection mode and teardown, is left to a subclass. The
 * class holds no state and defines no call order of its own.
 */
package app.search2

import android.view.View

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.stats.model.Node

import app.telrario.view.TelraRioView

import com.valrevan.service.api.stats.model.Span

/**
 * Receives search screen events and drives a TelraRioView.
 */
abstract class SearchPresenter: Presenter<TelraRioView>() {
	abstract fun onStatsLoaded(node: Node, span: Span)
    abstract fun onTabSelected(position: Int)
	abstract fun onSearchSubmitted(query: String)
    abstract fun onFilterApplied(key: String, value: String, displayText: String, view: View)
	abstract fun onQueryChanged(query: String)
	abstract fun onRecentSearchSelected(query: String)
	abstract fun onClearRecent()
	abstract fun onLoadMore()
	abstract fun onRetry()
	abstract fun setSelectionMode(flag: Boolean)
	abstract fun onSelectionChanged(selection: List<String>)
	/**
	 * Click handlers receive the clicked view, the row item and its position together.
	 */
	abstract fun onItemClicked(view: View, item: BaseItem<*, *>, position: Int)
    abstract fun onItemLongClicked(view: View, item: BaseItem<*, *>, position: Int)
    abstract fun onSearchOpened()
	abstract fun onSearchClosed()
	abstract fun onRefresh()
	abstract fun release()
	abstract fun onBackPressed()
}
