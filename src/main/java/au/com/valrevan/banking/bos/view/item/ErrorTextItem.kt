/*
 * Describes one error-text row for a BaseItem-based list: onCreateViewHolder makes an
 * ErrorTextItemViewHolder, and onBindViewHolder passes this item to it, which shows Content.text;
 * the adapter listener is unused.
 */
package au.com.valrevan.banking.bos.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.bos.view.holder.ErrorTextItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class ErrorTextItem(content: Content) : BaseItem<ErrorTextItem.Content, ErrorTextItemViewHolder>(content) {

    override fun onBindViewHolder(holder: ErrorTextItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ErrorTextItemViewHolder {
        return ErrorTextItemViewHolder(layoutInflater, parent)
    }

    /**
     * Serializable, so the content can be put into a Bundle or Intent.
     */
    data class Content(
        val text: String
    ) : Serializable
}
