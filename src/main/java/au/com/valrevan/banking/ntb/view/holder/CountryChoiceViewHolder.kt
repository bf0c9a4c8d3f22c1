/*
 * Binds one selectable country row: the label, flag emoji and checkbox state come from item.item.
 * A tap on the row reports that choice's id to the adapter's listener when the listener implements
 * CountryChoiceListener.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CountryChoiceItemBinding
import au.com.valrevan.banking.ntb.view.item.CountryChoiceItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class CountryChoiceViewHolder private constructor(private val binding: CountryChoiceItemBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(CountryChoiceItemBinding.inflate(layoutInflater, parent, false))

    fun setContent(item: CountryChoiceItem, itemAdapterListener: ItemAdapterListener) {
        val itemChoice = item.item
        binding.txt.text = itemChoice.text
        binding.txtFlag.text = itemChoice.flagEmoji
        // The box is set from the data on every bind, so a recycled row shows the new item's state
        // rather than the last one's.
        binding.checkbox.isChecked = itemChoice.checked
        binding.root.setOnClickListener {
            (itemAdapterListener.get() as? CountryChoiceListener)?.onCountrySelected(itemChoice.id)
        }
    }

    interface CountryChoiceListener {
        fun onCountrySelected(id: Int)
    }
}
