/*
 * Contract a group settings screen implements to show a group item, its options and categories,
 * its background image, and loading or error state.
 */
package dashboard3

import au.com.valrevan.mvp.MvpView
import wallpaper.WallpaperSelectable
import app.wallpaper.picker.WallpaperPickerListener

/**
 * Group Settings View contract.
 */
interface GroupSettingsView : MvpView {
    fun showLoading()
    /**
     * viewWrapper is nullable, so implementations must handle calls without one.
     */
    fun showGroupItem(groupItem: WallpaperSelectable, viewWrapper: WallpaperPickerListener.ViewWrapper?)
    fun hideLoading()
    /**
     * Takes the same form as BaseActivity.showError, which implementations override.
     */
    fun showError(errorMsg: String)
    fun setBackgroundImage(id: Int)
    fun showGroupOptions(viewWrapper: WallpaperPickerListener.ViewWrapper?)
    fun showCategories(groupPosition: Int, title:String, accountsList: List<WallpaperSelectable>)

}
