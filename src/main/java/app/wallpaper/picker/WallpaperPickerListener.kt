/*
 * Callback the wallpaper item fragment uses to report a chosen wallpaper to its host, passing the
 * tapped card's views in ViewWrapper.
 */
package app.wallpaper.picker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import au.com.valrevan.repository.wallpaper.model.Wallpaper

/** Communication between [WallpaperPickerItemFragment] and its parent. */
interface WallpaperPickerListener {

    fun onWallpaperSelected(wallpaper: Wallpaper, viewWrapper: ViewWrapper)

    data class ViewWrapper(
        val img: ImageView,
        private val txtTitle: TextView,
        private val txtBody: TextView,
        val card: CardView
    ) {

        // Returns all four wrapped views, including the private title and body, as a new list on
        // each read.
        val views: List<View>
            get() = listOf(img, txtTitle, txtBody, card)

    }

}
