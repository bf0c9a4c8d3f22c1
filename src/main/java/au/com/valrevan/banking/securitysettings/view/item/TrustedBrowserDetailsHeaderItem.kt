/*
 * Turns a browser type string into the header item of the trusted browser details list, with the
 * string itself as the BaseItem payload. onCreateViewHolder builds a
 * TrustedBrowserDetailsHeaderItemViewHolder, and onBindViewHolder passes it that string together
 * with the adapter listener.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.securitysettings.view.holder.TrustedBrowserDetailsHeaderItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * Data class representing the trusted browser details header item
 *
 * @property browserType String type browser type
 */
data class TrustedBrowserDetailsHeaderItem(
        val browserType: String
) : BaseItem<String, TrustedBrowserDetailsHeaderItemViewHolder>(browserType) {

    /**
     * The id ignores browserType, so headers for different browsers share an id whenever their
     * itemType matches.
     */
    override fun getId(): Long = this.itemType.toLong()

    override fun onBindViewHolder(holder: TrustedBrowserDetailsHeaderItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this.item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TrustedBrowserDetailsHeaderItemViewHolder {
        return TrustedBrowserDetailsHeaderItemViewHolder(layoutInflater, parent)
    }
}
