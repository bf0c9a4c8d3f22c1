/*
 * Renders a full-width error message for an ErrorFullWidthItem and turns a tap anywhere on the row
 * into an onClick callback carrying the row's adapter position.
 */
package au.com.valrevan.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.item.ErrorFullWidthItem
import res.R

class ErrorTryAgainViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<ErrorFullWidthItem>(
    inflater, R.layout.item_error_try_again, parent
) {

    private val mTxt: TextView by lazy {
        itemView.findViewById(R.id.txt_message)
    }
    private val mRootView: View by lazy {
        itemView.findViewById(R.id.root_view)
    }

    fun setContent(error: String, itemAdapterListener: ItemAdapterListener) {
        mTxt.text = error
        // The listener and adapterPosition are resolved at tap time, and if get() returns null the
        // tap is ignored.
        mRootView.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}
