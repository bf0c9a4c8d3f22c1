/*
 * Shows a credit-limit-decrease row drawn entirely by its layout; binding only attaches a click
 * handler that reports the holder's current adapter position, and ignores the tap when get()
 * yields null.
 */
package au.com.valrevan.account.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.account.view.item.CreditLimitDecreaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder

class CreditLimitDecreaseViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CreditLimitDecreaseItem>(inflater, R.layout.list_item_credit_limit_decrease, parent) {

    fun setContent(item: CreditLimitDecreaseItem, itemAdapterListener: ItemAdapterListener) {
        itemView.setOnClickListener { itemAdapterListener.get()?.onClick(adapterPosition) }
    }
}
