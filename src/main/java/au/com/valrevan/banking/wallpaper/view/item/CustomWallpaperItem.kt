/*
 * Wraps one custom wallpaper as a list item keyed by its name, carrying a drawable resource and a
 * display name, and it creates and binds a CustomWallpaperViewHolder for it.
 */
package au.com.valrevan.banking.wallpaper.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.wallpaper.view.viewholder.CustomWallpaperViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class CustomWallpaperItem(val name: String,
                          val res: Int,
                          val friendlyName: String) :
    BaseItem<String, CustomWallpaperViewHolder>(name) {

    /**
     * The id is the hash of item, the value held by BaseItem, widened to Long. Ids therefore stay
     * within Int range, and two items can share one.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomWallpaperItem) return false
        // The BaseItem state and all three fields must match. hashCode folds the same fields in
        // the same order, so equal items hash alike.
        if (!super.equals(other)) return false
        if (name != other.name) return false
        if (res != other.res) return false
        if (friendlyName != other.friendlyName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + res
        result = 31 * result + friendlyName.hashCode()
        return result
    }

    override fun onBindViewHolder(holder: CustomWallpaperViewHolder,
                                  itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): CustomWallpaperViewHolder {
        return CustomWallpaperViewHolder(layoutInflater, parent)
    }
}
