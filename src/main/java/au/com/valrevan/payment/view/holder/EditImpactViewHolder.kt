/*
 * Binds one editable text row by writing item.text and item.hint into the EditText, then adding a
 * watcher that copies each change back into item.text and reports it to an ImpactTextListener. The
 * previous bind's watcher is removed before setText, otherwise setText would fire it and write the
 * new text into the old item. The new watcher is kept in textWatcher for the next bind.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import app.recycler.BaseViewHolder
import app.util.KeyboardHelper
import au.com.afg.R
import au.com.valrevan.account.view.item.EditImpactItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.NoOpTextWatcher

class EditImpactViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<EditImpactItem>(inflater, R.layout.item_edit_impact, parent) {

    val txt: EditText = itemView.findViewById(R.id.txt)

    private var textWatcher: NoOpTextWatcher? = null

    fun setContent(item: EditImpactItem, itemAdapterListener: ItemAdapterListener) {
        textWatcher?.let { txt.removeTextChangedListener(it) }
        txt.setText(item.text)
        // Only non-empty text moves the cursor. For "abc" the selection goes to index 3.
        item.text?.let { if (it.isEmpty()) null else it }?.let { txt.setSelection(it.length) }
        txt.setHint(item.hint)

        val watcher = object : NoOpTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Writing into the item keeps typed text when the row is recycled and bound again.
                item.text = s.toString()
                val listener = itemAdapterListener.get()
                if (listener is ImpactTextListener) {
                    listener.onTextEdited(adapterPosition, item.text)
                }
            }
        }
        textWatcher = watcher
        txt.addTextChangedListener(watcher)
        // Replaced on each bind, and gaining focus does nothing.
        txt.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                KeyboardHelper.hideKeyboard(txt.context, txt)
            }
        }

    }

    interface ImpactTextListener {
        fun onTextEdited(position: Int, text: String?)
    }
}
