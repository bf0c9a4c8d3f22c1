/*
 * Shows an error footer whose text comes from the item and turns the whole row into a retry
 * button; ButterKnife binds errorText in init.
 */
package au.com.valrevan.transaction.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.transaction.view.item.FooterErrorItem

import butterknife.BindView
import butterknife.ButterKnife

import app.recycler.BaseViewHolder

import ui.image.RetryClickListener

class FooterErrorViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<FooterErrorItem>(inflater, R.layout.list_item_transaction_footer_error_view, parent) {

    @BindView(R.id.txt)
    lateinit var errorText: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(footerErrorItem: FooterErrorItem, itemAdapterListener: ItemAdapterListener) {
        errorText.text = footerErrorItem.item
        // Set on every bind, replacing the last listener; the listener and adapterPosition are
        // read at tap time, and a listener that is not a RetryClickListener makes the tap do
        // nothing.
        itemView.setOnClickListener {
            val retryClickListener = itemAdapterListener.get() as? RetryClickListener?
            retryClickListener?.onClickRetry(it, footerErrorItem, adapterPosition)
        }
    }
}
