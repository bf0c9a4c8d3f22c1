/*
 * Describes a section header row. Its only data is a string resource id, which GreyTitleViewHolder
 * resolves to text.
 */
package au.com.valrevan.appsetup.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import au.com.valrevan.appsetup.view.holder.GreyTitleViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class GreyTitleItem(
    @StringRes val title: Int
) : BaseItem<Int, GreyTitleViewHolder>(title) {

    /**
     * The id is the string resource id itself, so two headers using the same title string share
     * one id.
     */
    override fun getId(): Long = item.toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): GreyTitleViewHolder =
        GreyTitleViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: GreyTitleViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

}
