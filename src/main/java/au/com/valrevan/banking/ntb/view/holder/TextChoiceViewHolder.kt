/*
 * Binds a row with a text label and a checkbox that shows the content's checked flag. A tap on the
 * whole row passes the content id to the adapter listener, if that listener implements
 * OnTextChoiceListener.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextChoiceItemBinding
import au.com.valrevan.banking.ntb.view.item.TextChoiceItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class TextChoiceViewHolder private constructor(
    private val binding: TextChoiceItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Implemented by the object that ItemAdapterListener.get() returns, so it can receive row
     * taps.
     */
    interface OnTextChoiceListener {

        fun onChoiceSelected(choice: Int)
    }

    constructor(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) : this(TextChoiceItemBinding.inflate(layoutInflater, parent, false))

    fun setContent(item: TextChoiceItem, itemAdapterListener: ItemAdapterListener) {

        with(item.item) {

            with(binding) {

                textView.text = text
                // Only the displayed state is set here. The new state should come from the content
                // on the next bind.
                checkBox.isChecked = checked

                root.setOnClickListener {

                    // A safe cast, so a listener of another type makes the tap do nothing instead
                    // of crashing.
                    val clickItem = itemAdapterListener.get() as? OnTextChoiceListener
                    clickItem?.onChoiceSelected(id)
                }
            }
        }
    }
}
