/*
 * Wraps a ContactDetail for the list adapter, creating a ContactDetailViewHolder and binding it
 * with this item.
 */
package au.com.valrevan.banking.contactus.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.contactus.view.holder.ContactDetailViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.contactus.model.ContactDetail

class ContactDetailItem(
    private val productId: Int,
    private val contactDetail: ContactDetail
) : BaseItem<ContactDetail, ContactDetailViewHolder>(contactDetail) {

    /**
     * The id hashes the title joined with the product id, so the same contact title under two
     * products gets different ids. For title Phone and product 3, the hashed string is Phone3.
     */
    override fun getId(): Long = "${contactDetail.title}$productId".hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ContactDetailViewHolder {
        return ContactDetailViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: ContactDetailViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }
}
