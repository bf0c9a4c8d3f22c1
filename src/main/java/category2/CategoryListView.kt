/*
 * View contract for a searchable category list. Search text is exposed as a BehaviorSubject
 * through observeSearchText, and the view shows titles, items, search results, errors or an empty
 * state.
 */
package category2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import reactive.subject.BehaviorSubject

interface CategoryListView : MvpView{

    fun showTitle(title: String)

    fun hideKeyboard()

    fun observeSearchText(): BehaviorSubject<String>

    fun showSearchResults()

    fun showItems(items: List<BaseItem<*, *>>)

    fun showErrorMessage(message: String)

    fun showEmptyState()
}
