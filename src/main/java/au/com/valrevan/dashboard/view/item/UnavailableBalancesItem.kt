/*
 * A widget row for a message about balances that are unavailable. It is built without a widget, so
 * mWidget stays null. The message, not the TAG item value, is what reaches the holder and what
 * equals and hashCode add.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.UnavailableBalancesViewHolder

class UnavailableBalancesItem(val message: String) : WidgetItem<String, UnavailableBalancesViewHolder>(TAG) {

    companion object {
        /**
         * 3112023984 is above Int.MAX_VALUE (2147483647), so this constant is already a Long and
         * getId() returns it unchanged.
         */
        private const val ID = 3112023984
        /**
         * Not const, because the class name is obtained at run time rather than being a
         * compile-time constant.
         */
        private val TAG = UnavailableBalancesItem::class.java.simpleName
    }

    override fun getId(): Long {
            return ID
        }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): UnavailableBalancesViewHolder {
        return UnavailableBalancesViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: UnavailableBalancesViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(message)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnavailableBalancesItem) return false
        if (!super.equals(other)) return false

        // Two instances share the fixed id but still compare unequal when their messages differ.
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
}
