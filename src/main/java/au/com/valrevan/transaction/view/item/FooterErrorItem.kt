/*
 * Shows an error message as a footer row; the message goes to BaseItem as its payload and is read
 * back through getMessage.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.transaction.view.holder.FooterErrorViewHolder

class FooterErrorItem(message: String) :
    BaseItem<String, FooterErrorViewHolder>(message) {

    /**
     * Unlike the loading and no-more-data footers in this package, the adapter listener is handed
     * to the holder along with the item.
     */
    override fun onBindViewHolder(holder: FooterErrorViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FooterErrorViewHolder {
        return FooterErrorViewHolder(layoutInflater, parent)
    }

    fun getMessage() = item

}
