/*
 * Drives a single-choice item picker. The item list lives in a BehaviorSubject, is combined with
 * the view's search text, and is filtered and highlighted by SearchFilter before being rendered on
 * the UI scheduler. The last rendered rows are cached so that click positions map back to items.
 * Subscriptions start only in onAttach and only when the seeded list is non-empty.
 */
package picker

import analytics.AnalyticsTracker
import app.picker2.ItemPickerView
import app.search.SearchQuery
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.picker.view.item.EmptyItem
import au.com.valrevan.picker.view.item.SearchSelectItem
import app.util.toArrayList
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import reactive.subject.BehaviorSubject
import listindex.isIndexOutOfBounds
import timber.log.Timber

class SelectItemPresenter(private val uiScheduler :Scheduler,
                             private val ioScheduler :Scheduler,
                             private val analytics :AnalyticsTracker,
                             items :ArrayList<SelectItem>,
                             private val title :Int) : ItemPickerPresenter() {
    /**
     * Mirrors the rows last shown, because onClick indexes into it by position.
     */
    private val rows = arrayListOf<BaseItem<*, *>>()
    /**
     * Holds the current items; each new emission reruns the filter against the latest search text.
     */
    private val items = BehaviorSubject.createDefault(items)

    private fun subscribeItems() {
        val itemsOb = items.subscribeOn(ioScheduler)
        // Without an attached view nothing is subscribed, because the search text comes from the
        // view.
        val searchTextOb = view?.observeSearchText()?.subscribeOn(ioScheduler) ?: return

        // combineLatest waits until both sources have emitted, then refilters whenever the item
        // list or the search text changes.
        val itemsWithSearchOb = Observable.combineLatest(itemsOb, searchTextOb, SearchFilter())
                .subscribeOn(ioScheduler)
        val listOb = itemsWithSearchOb.observeOn(uiScheduler)

        @Suppress("Duplicates")
        addSubscription(listOb.subscribe({
            rows.clear();
            rows += it
            view?.showItems(it)
        }, {
            // An error ends the stream, so the picker reports the failure and closes as cancelled.
            Timber.tag("SelectItemPresenterImpl").e(it, "Select items observable is down")
            view?.let {
                it.showMessage("Failed to load your items")
                it.hideKeyboard()
                it.closeWithCancel()
            }
        }))
    }

    private fun resetView() {
        view?.hideKeyboard()
        view?.closeWithCancel()
    }

    private fun subscribeSearch() {
        // This is a second subscription to observeSearchText, separate from the one that feeds the
        // filter.
        view?.observeSearchText()?.observeOn(uiScheduler)?.subscribe( {
            // Toggle the clear button depending on whether there is search text
            when (it.isEmpty()) {
                true -> view?.hideClearButton()
                false -> view?.showClearButton()
            }
        }, {
            Timber.tag("SelectItemPresenterImpl").d(it)
        } )?.let { addSubscription(it) }
    }

    private class SearchFilter : BiFunction<ArrayList<SelectItem>, String, ArrayList<BaseItem<*, *>>> {
        override fun apply(items: ArrayList<SelectItem>, query: String): ArrayList<BaseItem<*, *>> {
            val parser = SearchQuery(query)

            // Returns the item unhighlighted when the query has no terms, or with match ranges
            // when its name matches. Otherwise it returns null, so mapNotNull drops the item.
            fun findHighlightRanges(item: SelectItem): SearchSelectItem? {
                if (!parser.hasTerms()) return SearchSelectItem(item)
                val indices = parser.findMatchRanges(item.name)
                return if (indices.isNotEmpty()) SearchSelectItem(item, indices)
                else null
            }

            return arrayListOf<BaseItem<*,*>>()
                    .apply {
                        val filteredItems = items.mapNotNull { findHighlightRanges(it) }
                        addAll(filteredItems)
                        // Ensure user always has an option
                        if (filteredItems.isEmpty()) add(EmptyItem("No result found"))
                    }
        }
    }

    override fun onStart() {
        view?.hideKeyboard()
    }

    override fun onResume() {
        // Each resume starts with an empty search and the list scrolled back.
        view?.let {
            it.clearSearchText()
            it.resetScroll()
        }
    }

    override fun onPause() {
        resetView()
    }

    override fun onStop() {
        view?.hideKeyboard()
    }

    override fun onAttach(view: ItemPickerView) {
        super.onAttach(view)
        view.setTitle(title)
        // Ensure we have data
        if (items.value.isNullOrEmpty()) {
            view.hideKeyboard()
            view.hideNotes()
            return
        }
        subscribeItems()
        subscribeSearch()
    }

    override fun onClick(position :Int) {
        if (!isViewAttached()) return
        if (rows.isIndexOutOfBounds(position)) return
        val baseItem = rows[position]
        // Only SearchSelectItem rows react to clicks; the EmptyItem placeholder does nothing.
        if (baseItem is SearchSelectItem) {
            val view = view ?: return
            // Work on a copy of the current items
            val copyItems = items.value?.toArrayList() ?: arrayListOf()
            // The tapped row's id must exist in the current items, because first throws otherwise.
            val selectItem = copyItems.first { baseItem.selectItem.id == it.id }

            val selected = selectItem.selected

            // Ensure we hide keyboard
            view.hideKeyboard()

            // Tapping an unselected item clears every selected flag and sets this one. It then
            // republishes the list so the rows rerender, and returns the item with 250L. Tapping
            // the already selected item closes the picker as cancelled.
            if (!selected) {
                copyItems.forEach { it.selected = false }
                selectItem.selected = !selected
                items.onNext(copyItems)
                view.returnSelection(baseItem.selectItem, 250L)
            } else {
                view.closeWithCancel()
            }
        }
    }
}
