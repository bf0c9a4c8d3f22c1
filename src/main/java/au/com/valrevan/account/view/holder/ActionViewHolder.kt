/*
 * Binds a one-line text row whose label is looked up from a string resource id, and reports each
 * tap to the adapter listener together with the holder's position.
 */
package au.com.valrevan.account.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.account.view.item.ActionItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder

class ActionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ActionItem>(inflater, R.layout.item_action, parent) {

    val mTxtAction: TextView = itemView.findViewById(R.id.txt_action)

    fun setContent(title: Int, itemAdapterListener: ItemAdapterListener) {
        mTxtAction.text = mTxtAction.resources.getString(title)
        // adapterPosition is read at tap time, so it matches the row's current place in the list;
        // when get() yields null the tap is dropped.
        itemView.setOnClickListener { itemAdapterListener.get()?.onClick(adapterPosition) }
    }
}
