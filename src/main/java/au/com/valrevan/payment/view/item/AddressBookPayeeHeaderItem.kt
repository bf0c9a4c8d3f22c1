/*
 * A list row showing a header string, which is the payload and is written into the holder's header
 * view on bind.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.PayeeHeaderViewHolder

class AddressBookPayeeHeaderItem(header: String) : BaseItem<String, PayeeHeaderViewHolder>(header) {

    override fun onBindViewHolder(holder: PayeeHeaderViewHolder,
                                  itemAdapterListener: ItemAdapterListener) {
        holder.mTxtHeader.setText(item)
    }

    /**
     * Prefixing the class name keeps this id apart from other item kinds that carry the same text,
     * while two headers with equal text get equal ids.
     */
    override fun getId(): Long = (javaClass.simpleName + item.toString()).hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): PayeeHeaderViewHolder {
        return PayeeHeaderViewHolder(layoutInflater, parent)
    }
}
