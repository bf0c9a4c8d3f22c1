package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.ErrorInfoViewHolder

/**
 * List item for error info.
 *
 * @param error Error to show.
 */
class ErrorInfoItem(error: String) : BaseItem<String, ErrorInfoViewHolder>(error) {
    /**
     * The id is the class name plus the error text. Two errors with identical text share an id,
     * and changing the text yields a new row id.
     */
    override fun getId(): Long =
        (ErrorInfoItem::class.java.simpleName + item.toString()).hashCode().toLong()

    /**
     * Creates item view holder.
     *
     * @param layoutInflater View inflater.
     * @param parent         View group for the view.
     * @return Item view holder.
     */
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ErrorInfoViewHolder {
        return ErrorInfoViewHolder(layoutInflater, parent)
    }

    /**
     * Applies data to the given view holder.
     *
     * @param holder              Item view holder.
     * @param itemAdapterListener Item adapter listener.
     */
    override fun onBindViewHolder(
        holder: ErrorInfoViewHolder, itemAdapterListener: ItemAdapterListener
    ) {
        // The error string is passed straight through; the listener is not used by this row.
        holder.setContent(item)
    }
}
