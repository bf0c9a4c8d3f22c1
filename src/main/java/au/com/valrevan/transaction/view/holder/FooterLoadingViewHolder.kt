/*
 * Shows the loading footer row, copying the item's text into a single text view that ButterKnife
 * binds once in init.
 */
package au.com.valrevan.transaction.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.afg.R
import au.com.valrevan.transaction.view.item.FooterLoadingItem

import butterknife.BindView
import butterknife.ButterKnife

import app.recycler.BaseViewHolder

class FooterLoadingViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<FooterLoadingItem>(inflater, R.layout.list_item_transaction_footer_view, parent) {

    @BindView(R.id.txt_end_of_list)
    lateinit var txtLoadingText: TextView

    /**
     * Must run before setContent, since txtLoadingText is lateinit.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: FooterLoadingItem) {
        txtLoadingText.text = item.item
    }
}
