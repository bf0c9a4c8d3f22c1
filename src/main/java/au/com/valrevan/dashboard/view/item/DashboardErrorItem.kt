/*
 * Fallback dashboard list element holding an error message string, used both as its item and as
 * its own error property. It creates a DashboardErrorViewHolder and passes itself in on bind. It
 * has a constant id, and its equality combines BaseItem equality with the error text.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.holder.DashboardErrorViewHolder

/**
 * Default element for Recycler when any errors occur
 */
class DashboardErrorItem(var error: String) : BaseItem<String, DashboardErrorViewHolder>(error) {

    //region id

    override fun getId(): Long = ERROR_ITEM_ID

    //endregion

    //region callbacks

    override fun onBindViewHolder(holder: DashboardErrorViewHolder, itemAdapterListener: ItemAdapterListener) {
        // The holder receives the item itself, not the listener, so it reads the error text from
        // here.
        holder.setContent(this)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DashboardErrorViewHolder {
        return DashboardErrorViewHolder(layoutInflater, parent)
    }

    //endregion

    //region overrides

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardErrorItem) return false
        // Runs only after the identity and type checks have passed, so super sees another
        // DashboardErrorItem.
        if (!super.equals(other)) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same parts equals compares, so equal items hash alike.
        return super.hashCode() * 31 + error.hashCode()
    }

    //endregion

    companion object {

        /**
         * Every error item shares this id.
         */
        private const val ERROR_ITEM_ID = 9834792387423423L
    }
}
