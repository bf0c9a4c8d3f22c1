/*
 * Binds a labelled dropdown row. It builds an ArrayAdapter over the item's options, wraps it in
 * HintSpinnerAdapter with the item's hint, and reports a real choice to an ImpactOptionListener
 * along with the row's adapter position. The selection listener is set to null before the adapter
 * and initial selection are applied, then installed again, so no listener from an earlier bind
 * stays attached during that change.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.account.view.item.DropDownImpactItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import spinner.HintSpinnerAdapter

class DropDownImpactViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<DropDownImpactItem>(inflater, R.layout.item_drop_down_impact, parent) {

    val spinner: Spinner = itemView.findViewById(R.id.spinner)
    val txtLabel: TextView = itemView.findViewById(R.id.txt_label)

    fun setContent(item: DropDownImpactItem, itemAdapterListener: ItemAdapterListener) {
        txtLabel.text = item.title

        val adapter = ArrayAdapter<String>(itemView.context, R.layout.spinner_item, item.options)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val hintAdapter = HintSpinnerAdapter(adapter, R.layout.spinner_hint, item.hint, context = itemView.context)
        spinner.onItemSelectedListener = null
        spinner.adapter = hintAdapter
        // If value is not among the options, indexOf gives -1 and the selection is 0, the hint
        // row. With options [A, B, C] and value B, index 1 becomes position 2.
        if (item.value != null) {
            // position 0 is the hint row, so options are shifted by one
            spinner.setSelection(item.options.indexOf(item.value) + 1)
        }

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?,
                                        view: View?, position: Int, id: Long) {
                // Undoes the shift: position 0 gives null and no callback, and position 2 maps to
                // options[1]. A null entry also ends up with no callback.
                val option = if (position - 1 >= 0) item.options[position - 1] as String? else null
                option?.let {
                    val listener = itemAdapterListener.get()
                    if (listener is ImpactOptionListener) {
                        // adapterPosition is read when the event fires, so it is the holder's
                        // current position rather than the one at bind time.
                        listener.onOptionSelected(adapterPosition, it)
                    }
                }
            }
        }
    }


    interface ImpactOptionListener {
        fun onOptionSelected(position: Int, option: String)
    }
}
