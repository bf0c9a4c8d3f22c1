/*
 * Shows a single button row and forwards taps to the adapter's listener. The button is found
 * lazily from itemView, and each tap re-reads itemAdapterListener.get(). It acts only if that
 * object implements ButtonClickListener, which receives the tapped button.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import app.recycler.BaseViewHolder
import au.com.afg.payments.R
import au.com.valrevan.banking.payments.view.item.SecondaryButtonItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class SecondaryButtonViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<SecondaryButtonItem>(inflater, R.layout.item_secondary_button, parent) {

    private val button by lazy { itemView.findViewById<Button>(R.id.button) }

    fun setContent(text: String, itemAdapterListener: ItemAdapterListener) {
        button.text = text
        button.setOnClickListener {
            (itemAdapterListener.get() as? ButtonClickListener)?.onButtonClick(button)
        }
    }

    interface ButtonClickListener {
        fun onButtonClick(button: Button)
    }
}
