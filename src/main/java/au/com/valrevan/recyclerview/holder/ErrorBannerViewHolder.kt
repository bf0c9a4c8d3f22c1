/*
 * Displays error text for an ErrorBannerItem row and, unlike the try-again row, attaches no click
 * handling.
 */
package au.com.valrevan.recyclerview.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.item.ErrorBannerItem
import res.R

class ErrorBannerViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<ErrorBannerItem>(inflater, R.layout.item_error_banner, parent) {

    private val mTxt: TextView by lazy {
        itemView.findViewById(R.id.txt_message)
    }

    /**
     * The text comes from the passed string, not from the item.
     */
    fun setContent(error: String, itemAdapterListener: ItemAdapterListener) {
        mTxt.text = error
    }
}
