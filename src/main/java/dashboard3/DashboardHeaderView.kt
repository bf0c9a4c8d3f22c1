/*
 * Contract a dashboard header screen implements for loading, account header, empty and error
 * states.
 */
package dashboard3

import au.com.valrevan.mvp.MvpView
import wallpaper.WallpaperSelectable

/**
 * Dashboard contract.
 */
interface DashboardHeaderView : MvpView {
    fun showLoading()
    fun showAccountHeader(items: WallpaperSelectable)
    fun showEmptyState()
    fun hideLoading()
    fun showError(errorMsg: String)
}
