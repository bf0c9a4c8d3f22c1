/*
 * A fixed list item with no data of its own. It creates an AddAnotherCountryViewHolder and passes
 * the adapter listener to it.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.ntb.view.holder.AddAnotherCountryViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class AddAnotherCountryItem : BaseItem<String, AddAnotherCountryViewHolder>("Add Country Item") {

    /**
     * The id depends only on the class name, so every instance has the same id. This suits a list
     * that holds at most one such item.
     */
    override fun getId(): Long =
        javaClass.simpleName.hashCode().toLong()

    /**
     * Returns a new object on each call, so two payloads never compare equal.
     */
    override fun getChangePayload(newItem: BaseItem<*, *>): Any = Any()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = AddAnotherCountryViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: AddAnotherCountryViewHolder, itemAdapterListener: ItemAdapterListener) {

        holder.setContent(this, itemAdapterListener)
    }
}
