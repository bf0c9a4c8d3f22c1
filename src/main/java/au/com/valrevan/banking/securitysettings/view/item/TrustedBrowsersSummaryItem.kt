/*
 * Wraps a summary of the user's trusted browsers as a list item. The constructor packs its five
 * arguments into a serializable ItemData that goes to BaseItem. onCreateViewHolder builds the
 * summary view holder, and onBindViewHolder passes the data and the adapter listener to its
 * setContent.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.securitysettings.view.holder.TrustedBrowsersSummaryItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

import java.io.Serializable

/**
 * None of the constructor parameters are kept as properties, so they can be read back only through
 * the ItemData.
 */
class TrustedBrowsersSummaryItem(
    browserType: String,
    browserNickName: String,
    lastAccessDate: String,
    lastAccessLocation: String,
    registeredBrowserNumber: Int
) :
    BaseItem<TrustedBrowsersSummaryItem.ItemData, TrustedBrowsersSummaryItemViewHolder>(
        ItemData(
            browserType,
            browserNickName,
            lastAccessDate,
            lastAccessLocation,
            registeredBrowserNumber
        )
    ) {

    override fun onBindViewHolder(
        holder: TrustedBrowsersSummaryItemViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TrustedBrowsersSummaryItemViewHolder {
        return TrustedBrowsersSummaryItemViewHolder(layoutInflater, parent)
    }

    /**
     * Value-equal, serializable snapshot of the summary. registeredBrowserNumber is the only
     * non-string field.
     */
    data class ItemData(
        val browserType: String,
        val browserNickName: String,
        val lastAccessDate: String,
        val lastAccessLocation: String,
        val registeredBrowserNumber: Int
    ) : Serializable
}
