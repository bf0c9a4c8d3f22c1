/*
 * Binds a two-button row from its generated layout binding. Each bind sets both labels and wires
 * each button to the matching callback of ButtonClickListener, which is taken from the adapter
 * listener.
 */
package au.com.valrevan.widget.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoHorizontalButtonsBinding
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * Widget viewholder
 */
class TwoHorizontalButtonsBottomSheetViewHolder private constructor(private val binding: TwoHorizontalButtonsBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setContent(item: TwoHorizontalButtonsBottomSheetItem, itemAdapterListener: ItemAdapterListener) {
        item.item.run {
            // The listener is resolved once per bind; if it is not a ButtonClickListener, the
            // buttons show their text but clicks do nothing.
            val listener: TwoHorizontalButtonsBottomSheetViewHolder.ButtonClickListener? = itemAdapterListener.get() as? TwoHorizontalButtonsBottomSheetViewHolder.ButtonClickListener

            binding.btnFirst.text = firstButtonText
            binding.btnFirst.setOnClickListener { listener?.onFirstButtonClick() }

            binding.btnSecond.text = secondButtonText
            binding.btnSecond.setOnClickListener { listener?.onSecondButtonClick() }
        }
    }

    /**
     * Inflates without attaching to parent, leaving the attach step to RecyclerView.
     */
    constructor(layoutInflater: LayoutInflater, parent: ViewGroup)
            : this(TwoHorizontalButtonsBinding.inflate(layoutInflater, parent, false))

    /**
     * The adapter listener must implement this interface for either button click to be delivered.
     */
    interface ButtonClickListener {
        fun onFirstButtonClick()
        fun onSecondButtonClick()
    }
}
