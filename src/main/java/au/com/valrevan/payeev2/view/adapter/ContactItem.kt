/*
 * Wraps a Contact as a list row that creates a ContactViewHolder and binds itself to it, with a
 * stable id derived from the contact's hash and equality left to BaseItem once the type matches.
 */
package au.com.valrevan.payeev2.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.contacts.Contact
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payeev2.view.viewholder.ContactViewHolder

class ContactItem(item: Contact) : BaseItem<Contact, ContactViewHolder>(item) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ContactViewHolder = ContactViewHolder(layoutInflater, parent)

    /**
     * For a contact whose hashCode is 42, the string "ContactItem42" is hashed and widened to
     * Long, so contacts with equal hashCode share an id.
     */
    override fun getId(): Long = "${ContactItem::class.java.simpleName}${item.hashCode()}".hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContactItem) {
            return false
        }
        return super.equals(other)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}
