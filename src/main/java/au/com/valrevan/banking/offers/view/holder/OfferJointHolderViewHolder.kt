/*
 * Binds a joint account holder row made of a name and a checkbox, through a view binding created
 * once per holder from the inflated layout. A tap anywhere on the row reports the holder's id to
 * the adapter's listener when it implements OnHolderSelectedListener. The checkbox state comes
 * from the item's selected flag.
 */
package au.com.valrevan.banking.offers.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.item.OfferJointHolderItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import offers.binding.CheckBoxNameBinding
import callback.OnHolderSelectedListener
import app.recycler.BaseViewHolder

class OfferJointHolderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<OfferJointHolderItem>(inflater, R.layout.list_item_offer_joint_holder, parent) {

    private val binding = CheckBoxNameBinding.bind(itemView)

    fun setContent(item: OfferJointHolderItem, itemAdapterListener: ItemAdapterListener) {
        // The local shadows the parameter, so the rest of the method works with the holder data.
        val item: OfferJointHolderItem.OfferJointHolderData = item.item
        binding.txtName.text = item.holderName
        binding.checkBox.isChecked = item.selected
        // Each bind replaces the previous click listener, so the captured holderId matches the
        // current item. If the listener is of another type, a tap does nothing.
        binding.root.setOnClickListener {
            (itemAdapterListener.get() as? OnHolderSelectedListener)?.onHolderSelected(item.holderId)
        }
    }
}
