package app.notes

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpPresenter
import category2.CategoryListView

/**
 * Callbacks from a CategoryListView while the user searches categories.
 */
interface SearchPresenter : MvpPresenter<CategoryListView> {
    /**
     * Called when a search result is selected
     *
     * @param searchItem the selected result
     */
    fun onResultSelected(searchItem: BaseItem<*, *>)

    /**
     * Called when the search is cleared
     */
    fun onClearSearch()
}
