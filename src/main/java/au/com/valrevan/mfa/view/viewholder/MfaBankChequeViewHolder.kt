/*
 * Inflates the bank cheque row with view binding without attaching it to the parent, so
 * RecyclerView can add it, and sets the label and value texts from the item's pair.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.MfaBankChequeItemBinding

class MfaBankChequeViewHolder private constructor(private val binding: MfaBankChequeItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(
        MfaBankChequeItemBinding.inflate(layoutInflater, parent, false)
    )

    internal fun setContent(mfaBankChequeItem: MfaBankChequeItem) {
        with(binding) {
            labelText.text = mfaBankChequeItem.item.first
            valueText.text = mfaBankChequeItem.item.second
        }
    }
}
