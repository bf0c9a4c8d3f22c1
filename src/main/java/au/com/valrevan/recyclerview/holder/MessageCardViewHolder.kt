/*
 * Draws a message card whose text colour and background come from the item's styleSet, and
 * forwards taps on the card to the adapter listener.
 */
package au.com.valrevan.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.item.MessageCardItem
import res.R

class MessageCardViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<MessageCardItem>(inflater, R.layout.item_message_card, parent) {

    private val mTxt: TextView by lazy {
        itemView.findViewById(R.id.txt_message)
    }
    private val mRootView: View by lazy {
        itemView.findViewById(R.id.root_view)
    }

    fun setContent(item: MessageCardItem, itemAdapterListener: ItemAdapterListener) {
        // styleSet holds resource ids, which are resolved against the view's context on every
        // bind.
        mTxt.setTextColor(ContextCompat.getColor(itemView.context, item.styleSet.txtColor))
        mTxt.text = item.message
        mRootView.background =
            ContextCompat.getDrawable(itemView.context, item.styleSet.bgDrawable)
        // Each bind replaces the previous click listener. The position is read at tap time, and a
        // null result from get() drops the tap.
        mRootView.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}
