/*
 * Wraps one trusted-browser record as a list item. The constructor copies its arguments into a
 * serializable ItemData and hands it to BaseItem. onCreateViewHolder builds the holder, and
 * onBindViewHolder passes that data and the adapter listener to the holder's setContent. getId
 * derives the item's id from the fingerprint.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.securitysettings.view.holder.TrustedBrowserDetailsItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

import java.io.Serializable

/**
 * fingerprint and isRevoking are also kept as public properties, alongside their copies in
 * ItemData.
 */
class TrustedBrowserDetailsItem(
    val fingerprint: String,
    browserFriendlyName: String,
    browserNickName: String,
    lastAccessDate: String,
    lastAccessLocation: String,
    registrationDate: String,
    registrationLocation: String,
    val isRevoking: Boolean
) :
    BaseItem<TrustedBrowserDetailsItem.ItemData, TrustedBrowserDetailsItemViewHolder>(
        ItemData(
            fingerprint,
            browserFriendlyName,
            browserNickName,
            lastAccessDate,
            lastAccessLocation,
            registrationDate,
            registrationLocation,
            isRevoking
        )
    ) {

    override fun getId(): Long {
        // The id is the String hashCode widened to Long. Equal fingerprints always give equal ids,
        // but distinct fingerprints can share an id, since only 32 bits of hash feed it.
        return item.fingerprint.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: TrustedBrowserDetailsItemViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TrustedBrowserDetailsItemViewHolder {
        return TrustedBrowserDetailsItemViewHolder(layoutInflater, parent)
    }

    /**
     * Holds only strings, a boolean and a class that is itself Serializable, so the whole record
     * can be serialized. As a data class it gets value equality over all eight fields.
     */
    data class ItemData(
        val fingerprint: String,
        val browserFriendlyName: String,
        val browserNickName: String,
        val lastAccessDate: String,
        val lastAccessLocation: String,
        val registrationDate: String,
        val registrationLocation: String,
        val isRevoking: Boolean
    ) : Serializable
}
