package au.com.valrevan.mfa.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.viewholder.VisualStatusDoubleLineViewHolder
import biometric.StylableString
import java.io.Serializable

/**
 * Visual status item to display data in two lines
 */
class VisualStatusDoubleLineItem(data: Data) :
    BaseItem<VisualStatusDoubleLineItem.Data, VisualStatusDoubleLineViewHolder>(data) {

    override fun getId(): Long {
        // Data's hash covers all four fields. They are vars, so changing one after creation
        // changes this id.
        return item.hashCode().toLong()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): VisualStatusDoubleLineViewHolder {
        return VisualStatusDoubleLineViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: VisualStatusDoubleLineViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // The listener is not passed to the holder.
        holder.setContent(this)
    }

    /**
     * Data class for visual status item
     *
     * @property [header] Header string
     * @property [value1] First line of data
     * @property [value2] Second line of data
     * @property [status] Status flag
     */
    data class Data(
        var header: String,
        var value1: StylableString,
        var value2: String?,
        var status: Int
    ) : Serializable
}
