/*
 * Presenter contract for the custom wallpaper screen that drives a DashboardItemsView with save
 * and back actions.
 */
package wallpaper

import au.com.valrevan.mvp.Presenter
import dashboard3.DashboardItemsView

abstract class BaseCustomWallpaperPresenter : Presenter<DashboardItemsView>() {

    abstract fun saveCustomWallpaper(wallpaperName: String)
    abstract fun onBackPressed()
}
