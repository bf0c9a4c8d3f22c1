/*
 * Shows an error line for an entered amount, writing the item's message into txt_error each time
 * the row is bound.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.marketplace.catalogue.view.item.ErrorAmountEnteredItem

class ErrorAmountViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ErrorAmountEnteredItem>(inflater, R.layout.error_enter_amount_item, parent) {


    /**
     * Looked up on first use and reused afterwards.
     */
    private val mTxt: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_error) }


    fun setContent(item: ErrorAmountEnteredItem) {
        mTxt.text = item.message
    }
}
