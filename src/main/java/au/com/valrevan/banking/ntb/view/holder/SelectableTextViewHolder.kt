/*
 * Binds a text row that can be selected. A check layout is shown when the content is checked. A
 * tap reports the content id to whatever object the adapter listener returns, but only if that
 * object implements OnTextSelectListener.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectableTextItemBinding
import au.com.valrevan.banking.ntb.view.item.SelectableTextItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class SelectableTextViewHolder private constructor(
    private val binding: SelectableTextItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) : this(SelectableTextItemBinding.inflate(layoutInflater, parent, false))

    fun setContent(item: SelectableTextItem, itemAdapterListener: ItemAdapterListener) {

        with(item.item) {

            with(binding) {

                txtContent.text = text
                // Hidden rather than unchecked, so an unselected row takes up no space for the
                // marker.
                layoutCheckBoxSelected.isVisible = checked

                root.setOnClickListener {

                    // The listener is looked up on each tap, not at bind time. If the object does
                    // not implement the interface, the tap is ignored.
                    val listener = itemAdapterListener.get() as? OnTextSelectListener
                    listener?.onTextSelected(id)
                }
            }
        }
    }

    /**
     * Receives the selected item's id, not the text shown in the row, even though the parameter is
     * called text.
     */
    interface OnTextSelectListener {

        fun onTextSelected(text: String?)
    }
}
