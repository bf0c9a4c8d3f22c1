/*
 * Inflates custom_wallpaper_item and fills it from a CustomWallpaperItem, turning a tap on the row
 * into a wallpaper click for the adapter's listener.
 */
package au.com.valrevan.banking.wallpaper.view.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import au.com.valrevan.banking.wallpaper.view.item.CustomWallpaperItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder

class CustomWallpaperViewHolder(inflater: android.view.LayoutInflater,
                                parent: android.view.ViewGroup) :
        BaseViewHolder<CustomWallpaperItem>(inflater,
                au.com.afg.wallpaper.R.layout.custom_wallpaper_item, parent) {

    private val img: ImageView by lazy { itemView.findViewById<ImageView>(au.com.afg.wallpaper.R.id.img) }
    private val txt: TextView by lazy { itemView.findViewById<TextView>(au.com.afg.wallpaper.R.id.txt) }
    private val root: View by lazy { itemView.findViewById<View>(au.com.afg.wallpaper.R.id.root) }

    internal fun setContent(item: CustomWallpaperItem, itemAdapterListener: ItemAdapterListener) {
        img.setImageResource(item.res)
        txt.text = item.friendlyName
        // Set on every bind so a recycled row reports its current item. The tap is dropped when
        // the adapter listener is not a WallpaperClickListener, and the listener receives
        // item.item rather than the item object.
        root.setOnClickListener {
            (itemAdapterListener.get() as? listener.WallpaperClickListener)?.onWallpaperClick(item.item)
        }
    }

}
