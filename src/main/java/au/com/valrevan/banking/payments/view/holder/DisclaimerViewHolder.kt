/*
 * Shows a DisclaimerItem's text in a single-field row, inflating its binding through the public
 * constructor.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payments.binding.ItemDisclaimerBinding
import au.com.valrevan.banking.payments.view.item.DisclaimerItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 *  DisclaimerViewHolder set disclaimer field with the disclaimer value of the DisclaimerItem
 */
class DisclaimerViewHolder private constructor(val binding: ItemDisclaimerBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates without attaching, leaving RecyclerView to add the view to the parent.
     */
    constructor(layoutInflater: LayoutInflater, parent: ViewGroup)
            : this(ItemDisclaimerBinding.inflate(layoutInflater, parent, false))

    /**
     * The adapter listener is accepted but not read; the text is replaced on every bind.
     */
    fun setContent(item: DisclaimerItem, itemAdapterListener: ItemAdapterListener) {
        binding.txtDisclaimer.text = item.disclaimer
    }
}
