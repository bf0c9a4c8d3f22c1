/*
 * Wraps one integer as a status-image list item, and its holder is given only the item.
 */
package au.com.valrevan.creditcardaccountclosure.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.creditcardaccountclosure.view.holder.StatusImageViewHolder

class StatusImageItem(i: Int) : BaseItem<Int, StatusImageViewHolder>(i) {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): StatusImageViewHolder = StatusImageViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: StatusImageViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    /**
     * The id is fixed whatever integer is wrapped, so any two StatusImageItems share one id.
     */
    override fun getId(): Long {
            return ID
        }

    companion object {
        private const val ID = 9823749287324
    }

}
