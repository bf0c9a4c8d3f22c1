/*
 * Contract a dashboard items screen implements to show loading, a list of items or an error.
 */
package dashboard3

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

/**
 * Dashboard contract.
 */
interface DashboardItemsView : MvpView {
    fun showLoading()
    fun showItems(items: List<BaseItem<*, *>>)
    fun hideLoading()
    fun showError(errorMsg: String)
}
