/*
 * Builds the end-of-list row shown when there is no more data, binding the item to a
 * NoMoreDataViewHolder without the adapter listener.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.transaction.view.holder.NoMoreDataViewHolder

class NoMoreDataItem(message: String) :
    BaseItem<String, NoMoreDataViewHolder>(message) {

    /**
     * Returns a fixed constant, so every instance reports the same id whatever message it holds.
     */
    override fun getId(): Long {
        return ID
    }

    override fun onBindViewHolder(holder: NoMoreDataViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): NoMoreDataViewHolder {
        return NoMoreDataViewHolder(layoutInflater, parent)
    }

    companion object {
        private const val ID: Long = 9092834092384
    }
}
