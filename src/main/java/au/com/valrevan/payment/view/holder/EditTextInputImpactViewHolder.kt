/*
 * Binds one text field inside a TextInputLayout: item.text goes into the EditText and item.hint
 * onto the layout. A watcher writes each change back into item.text and notifies an
 * InputTextListener with the adapter position. Focus changes are also forwarded to that listener,
 * which decides what to do with them.
 */
package au.com.valrevan.payment.view.holder

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.account.view.item.EditTextInputImpactItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.NoOpTextWatcher
import com.google.android.material.textfield.TextInputLayout

class EditTextInputImpactViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<EditTextInputImpactItem>(inflater, R.layout.item_text_input_edit_impact, parent) {

    val txt: EditText = itemView.findViewById(R.id.txt)
    val inputLayout: TextInputLayout = itemView.findViewById(R.id.input_layout)
    private var textWatcher: TextWatcher? = null

    fun setContent(item: EditTextInputImpactItem, itemAdapterListener: ItemAdapterListener) {
        // Has to come before setText, otherwise the last bind's watcher would fire, put this text
        // into that bind's item and notify its listener.
        textWatcher?.let { txt.removeTextChangedListener(it) }
        txt.setText(item.text)
        // Null or empty text leaves the selection untouched. For "abc" it goes to index 3.
        item.text?.let { if (it.isEmpty()) null else it }?.let { txt.setSelection(it.length) }
        inputLayout.setHint(item.hint)

        val watcher = object : NoOpTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every keystroke, so item.text always matches the field, and the listener
                // is fetched again each time.
                item.text = s.toString()
                val listener = itemAdapterListener.get()
                if (listener is InputTextListener) {
                    listener.onTextEdited(adapterPosition, item.text)
                }
            }
        }
        textWatcher = watcher
        txt.addTextChangedListener(watcher)
        // Both gaining and losing focus are passed on with the EditText and the whole row view.
        // Nothing happens if the listener has another type.
        txt.setOnFocusChangeListener { view, hasFocus ->
            val listener = itemAdapterListener.get()
            if (listener is InputTextListener) {
                listener.onFocusChanged(adapterPosition, txt, itemView, hasFocus)
            }
        }

    }

    interface InputTextListener {
        fun onTextEdited(position: Int, text: String?)
        fun onFocusChanged(position: Int, editText: EditText, view: View, hasFocus: Boolean)
    }
}
