/*
 * Wraps a fixed "new limit" row for the item adapter. It creates a NewLimitViewHolder, binds it
 * with only the adapter listener, and always reports the same id, since the row holds nothing but
 * its tag.
 */
package au.com.valrevan.cld.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.cld.view.holder.NewLimitViewHolder

class NewLimitItem : BaseItem<String, NewLimitViewHolder>(TAG) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): NewLimitViewHolder {
        return NewLimitViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: NewLimitViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(itemAdapterListener)
    }

    override fun getId(): Long {
        return ID
    }

    companion object {

        private const val TAG = "NewLimitItem"
        private const val ID = 482039482903L
    }
}
