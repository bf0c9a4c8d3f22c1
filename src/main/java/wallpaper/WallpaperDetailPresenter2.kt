/*
 * Abstract presenter for a DashboardHeaderView that leaves saving, previewing and back handling to
 * its subclasses.
 */
package wallpaper

import au.com.valrevan.mvp.Presenter
import dashboard3.DashboardHeaderView

abstract class WallpaperDetailPresenter2 : Presenter<DashboardHeaderView>(){

    abstract fun saveWallpaper()
    abstract fun openPreview()
    abstract fun onBackPressed()
}
