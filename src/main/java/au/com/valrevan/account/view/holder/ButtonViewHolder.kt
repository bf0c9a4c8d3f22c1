/*
 * Renders a text button row whose label and gravity come from the ButtonItem, and sends taps to a
 * ButtonCallback taken from the adapter listener.
 */
package au.com.valrevan.account.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.account.view.item.ButtonItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.telrario.callback.ButtonCallback
import app.recycler.BaseViewHolder
import butterknife.BindView
import butterknife.ButterKnife

class ButtonViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<ButtonItem>(inflater, R.layout.list_item_rewards_receipt_button, parent) {
    @BindView(R.id.txt_button)
    lateinit var mTxtButton: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    internal fun setContent(item: ButtonItem, itemAdapterListener: ItemAdapterListener) {
        mTxtButton.text = item.item
        mTxtButton.gravity = item.gravity
        // The listener is cast with as?, so a tap does nothing unless get() returns a
        // ButtonCallback; onClick receives no position or item.
        itemView.setOnClickListener { (itemAdapterListener.get() as? ButtonCallback)?.onClick() }
    }
}
