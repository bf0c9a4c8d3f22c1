/*
 * Presents one header string as a list item, and its holder is given only the item.
 */
package au.com.valrevan.creditcardaccountclosure.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.creditcardaccountclosure.view.holder.BigHeaderViewHolder

class BigHeaderItem(header: String) : BaseItem<String, BigHeaderViewHolder>(header) {

    companion object {
        private const val TAG = "BigHeaderItem"
    }

    /**
     * Prefixing the class tag hashes a different string than the bare header, so this id is less
     * likely to match an item that hashes the same text.
     */
    override fun getId(): Long = "$TAG$item".hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BigHeaderViewHolder =
        BigHeaderViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: BigHeaderViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // The adapter listener is not passed to the holder.
        holder.setContent(this)
    }

}
