/*
 * List item for the header above a new address, wrapping an Address and handing itself plus the
 * listener to its view holder on bind.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.user.profile.view.holder.NewAddressHeaderViewHolder

/**
 * Item class for new address header
 */
class NewAddressHeaderItem(address: Address) :
    BaseItem<Address, NewAddressHeaderViewHolder>(address) {
    /**
     * The id is one fixed constant that ignores the address, so any two of these items report the
     * same id.
     */
    override fun getId(): Long = ID

    /**
     * Creates view holder for NewAddressHeaderItem layout
     */
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): NewAddressHeaderViewHolder {
        return NewAddressHeaderViewHolder(layoutInflater, parent)
    }

    /**
     * Applies data to the given view holder.
     */
    override fun onBindViewHolder(
        holder: NewAddressHeaderViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // The holder receives the whole item rather than only the wrapped address.
        holder.setContent(this, itemAdapterListener)
    }

    companion object {
        /**
         * Returned by getId for every instance of this item.
         */
        const val ID: Long = 4298349287L
    }
}
