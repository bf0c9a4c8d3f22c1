/*
 * Shows the end-of-list message row, putting the item's text into txtMessage, which ButterKnife
 * binds in init.
 */
package au.com.valrevan.transaction.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.afg.R
import au.com.valrevan.transaction.view.item.NoMoreDataItem

import butterknife.BindView
import butterknife.ButterKnife

import app.recycler.BaseViewHolder

class NoMoreDataViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<NoMoreDataItem>(inflater, R.layout.list_item_acc_details_no_more_transaction, parent) {

    @BindView(R.id.txt_message)
    lateinit var txtMessage: TextView

    init {
        ButterKnife.bind(this, itemView)
    }


    /**
     * Called on each bind; the text is overwritten every time, so recycled rows show no stale
     * message.
     */
    fun setContent(item: NoMoreDataItem) {
        txtMessage.text = item.item
    }
}
