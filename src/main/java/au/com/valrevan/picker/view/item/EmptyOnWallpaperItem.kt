/*
 * Empty-state item that differs from EmptyItem only in the layout it inflates; id and binding are
 * inherited, so the alternate layout also needs a txt view.
 */
package au.com.valrevan.picker.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.picker.view.holder.EmptyViewHolder
import res.R

internal class EmptyOnWallpaperItem constructor(
    title: String
) : EmptyItem(title) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        EmptyViewHolder(layoutInflater, parent, R.layout.item_empty_on_wallpaper)
}
