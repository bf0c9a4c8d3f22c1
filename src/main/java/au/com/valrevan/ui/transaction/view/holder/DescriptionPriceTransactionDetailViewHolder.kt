/*
 * Shows a transaction's description and amount in the transaction_header_item layout, reading both
 * from the item's ItemData; the listener argument is not used.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder

class DescriptionPriceTransactionDetailViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<DescriptionPriceTransactionDetailItem>(inflater, R.layout.transaction_header_item, parent) {
    /**
     * Each view is looked up on first access and reused on later binds of this holder.
     */
    private val txtDescription by lazy {
        itemView.findViewById(R.id.txt_description) as TextView
    }
    private val txtAmount by lazy {
        itemView.findViewById(R.id.txt_amount) as TextView
    }

    fun setContent(transactionDetailItem: DescriptionPriceTransactionDetailItem, itemAdapterListener: ItemAdapterListener) {
        val data = transactionDetailItem.getItem()
        txtAmount.text = data.amount
        txtDescription.text = data.description
    }
}
