/*
 * Declares the presenter contract for a WealthWallpaperView: loading, data requests per account
 * and position, paging, reload, the empty-state action, and position selection and clicks.
 */
package app.wealth.details

import app.wealth.history.WealthWallpaperView
import au.com.valrevan.mvp.Presenter

abstract class WealthTabsBasePresenter : Presenter<WealthWallpaperView>() {

    abstract fun loadData()

    abstract fun onDataRequested(accountId: Long, position: Int)

    abstract fun onLoadMore()

    abstract fun onReload()

    abstract fun onEmptyStateAction()

    abstract fun onPositionSelected(position: Int)

    abstract fun onClick(position: Int)

}
