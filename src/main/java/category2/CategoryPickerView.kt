/*
 * View contract for picking a category and subcategory. It covers loading, refresh and retry
 * states, result counts, scrolling, separate category and subcategory lists, a no-results state,
 * and a query for whether search is active.
 */
package category2

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.ui.transaction.view.holder.CategoryItem

interface CategoryPickerView : MvpView{
    fun showProgressBar()

    fun clearCategories()

    fun scrollToPosition(value: Int)

    fun setRefreshing(refreshing: Boolean)

    fun showCount(count: Int)

    fun showRetry()

    fun showCategoryDetails(category: String?, subCategory: String?)

    fun showSubCategories(items: List<CategoryItem>)

    fun showCategories(items: List<CategoryItem>)

    fun showNoResults()

    fun isSearchActive(): Boolean
}
