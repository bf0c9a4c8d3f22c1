/*
 * A list row for one Payee labelled with a tag; equality, hash and id all combine the payload with
 * the tag, and binding passes the whole item, tag included, to AddressBookPayeeViewHolder.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.AddressBookPayeeViewHolder
import au.com.valrevan.repository.payment.model.Payee

/**
 * @param tag of the item
 */
class AddressBookPayeeItem(val tag: String, item: Payee) :
        BaseItem<Payee, AddressBookPayeeViewHolder>(item) {

    /**
     * The same payee under two different tags yields two unequal items.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressBookPayeeItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    /**
     * The id hashes a string made of class name, tag and the payee's hash; for example, tag "A"
     * and payee hash 7 give the string "AddressBookPayeeItemA7".
     */
    override fun getId(): Long = (javaClass.simpleName + tag + item.hashCode()).hashCode().toLong()

    override fun onBindViewHolder(holder: AddressBookPayeeViewHolder,
                                  itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): AddressBookPayeeViewHolder {
        return AddressBookPayeeViewHolder(layoutInflater, parent)
    }
}
