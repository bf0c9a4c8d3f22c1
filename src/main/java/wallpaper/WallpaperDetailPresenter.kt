/*
 * Presenter contract for the wallpaper detail screen that drives a GroupSettingsView: it selects a
 * wallpaper by position, applies it with a picker view holder and handles back.
 */
package wallpaper

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.wallpaper.model.Wallpaper
import dashboard3.GroupSettingsView
import app.wallpaper.picker.WallpaperPickerListener

abstract class WallpaperDetailPresenter : Presenter<GroupSettingsView>() {

    abstract fun selectWallpaper(position: Int)

    abstract fun applyWallpaper(wallpaper: Wallpaper, viewHolder: WallpaperPickerListener.ViewWrapper)

    abstract fun onBackPressed()
}
