/*
 * Binds a list row for choosing a statement date range and requesting a statement. setContent is
 * the entry point for each bind: it fills the from and to rows, shades the 3, 6 and 12 month
 * buttons by the item's selection, wires every tap, then enables or dims the generate text. Taps
 * reach the object returned by itemAdapterListener.get() only when it is a DetailsActionListener,
 * and are dropped otherwise.
 */
package au.com.valrevan.accountv2.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.afg.accountdetails.R
import au.com.valrevan.accountv2.view.item.GenerateStatementsDateRangeHintItem
import au.com.valrevan.telrario.keyvalue.ImpactRowKeyValueView
import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.telrario.listener.ItemAdapterListener
import biometric.PlainStylableString

import app.recycler.BaseViewHolder
import app.transaction.DetailsActionListener

class GenerateStatementsDateRangeHintViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<GenerateStatementsDateRangeHintItem>(inflater, R.layout.list_item_generate_statements_date_range_hint, parent) {

    val doubleKeyValue = itemView.findViewById<View>(R.id.doubleKeyValue)
    /**
     * Both rows are looked up inside the doubleKeyValue view rather than itemView, using ids from
     * the au.com.afg R class.
     */
    private val keyVal1: ImpactRowKeyValueView = doubleKeyValue.findViewById(au.com.afg.R.id.rowKeyValue1)
    private val keyVal2: ImpactRowKeyValueView = doubleKeyValue.findViewById(au.com.afg.R.id.rowKeyValue2)
    val button3Months = itemView.findViewById<TextView>(R.id.btn_last_3_months)
    val button6Months = itemView.findViewById<TextView>(R.id.btn_last_6_months)
    val button12Months = itemView.findViewById<TextView>(R.id.btn_last_12_months)
    val mTxtGenerateStatement = itemView.findViewById<TextView>(R.id.txt_generate_statement)

    fun setContent(item: GenerateStatementsDateRangeHintItem, itemAdapterListener: ItemAdapterListener) {

        // Rows are refilled on every bind, so a recycled holder never shows the previous item's
        // dates.
        updateFromDate(item.getFromDate())
        updateToDate(item.getToDate())

        // The closure captures this item, so a tap reports the dates this item returns when
        // clicked; a rebind replaces the listener with one bound to the new item.
        mTxtGenerateStatement.setOnClickListener {
            (itemAdapterListener.get() as? DetailsActionListener)?.onValueChanged(item.getFromDate(), item.getToDate())
        }
        button3Months.setBackgroundResource(if (item.is3MonthSelected()) R.drawable.bg_selectable_btn_selected else R.drawable.bg_selectable_btn_unselected)
        // adapterPosition is read when tapped, not when bound, so the listener gets the row's
        // position at click time along with the month count.
        button3Months.setOnClickListener { (itemAdapterListener.get() as? DetailsActionListener)?.onRangeChanged(adapterPosition, 3) }

        button6Months.setBackgroundResource(if (item.is6MonthSelected()) R.drawable.bg_selectable_btn_selected else R.drawable.bg_selectable_btn_unselected)
        button6Months.setOnClickListener { (itemAdapterListener.get() as? DetailsActionListener)?.onRangeChanged(adapterPosition, 6) }

        button12Months.setBackgroundResource(if (item.is12MonthSelected()) R.drawable.bg_selectable_btn_selected else R.drawable.bg_selectable_btn_unselected)
        button12Months.setOnClickListener { (itemAdapterListener.get() as? DetailsActionListener)?.onRangeChanged(adapterPosition, 12) }

        // The boolean tells the listener which end is tapped: true for the from date here, false
        // for the to date below.
        keyVal1.setOnClickListener {
            (itemAdapterListener.get() as? DetailsActionListener)?.onToggle(item.getFromDate(), true)
        }

        keyVal2.setOnClickListener {
            (itemAdapterListener.get() as? DetailsActionListener)?.onToggle(item.getToDate(), false)
        }

        // Runs last, after the generate listener is set, so the enabled state reflects both dates
        // of this item.
        enableOrDisableGenerateBtn(item)
    }

    private fun enableOrDisableGenerateBtn(item: GenerateStatementsDateRangeHintItem) {
        // Example: from date set and to date null gives false, so alpha becomes 0.3 and the view
        // is disabled; both non-null gives 1.0 and enabled.
        val enable = item.getFromDate() != null && item.getToDate() != null

        if (enable) {
            mTxtGenerateStatement.alpha = ALPHA_ENABLED
        } else {
            mTxtGenerateStatement.alpha = ALPHA_DISABLED
        }
        mTxtGenerateStatement.isEnabled = enable
    }

    private fun updateFromDate(text: String?) {
        // A null date gives a null value, so the row is built with only the "Select" hint.
        val from = text?.let { PlainStylableString(it) }
        val keyValueData = KeyValueData(title = "From date", value = from, hint = "Select", tapToExpandEnabled = true)
        keyVal1.setContent(keyValueData)
    }

    private fun updateToDate(text: String?) {
        val from = text?.let { PlainStylableString(it) }
        val keyValueData = KeyValueData(title = "To date", value = from, hint = "Select", tapToExpandEnabled = true)
        keyVal2.setContent(keyValueData)
    }

    companion object {
        /**
         * Opacity of the generate text when enabled; ALPHA_DISABLED below is used when either date
         * is missing.
         */
        const val ALPHA_ENABLED = 1.0f
        const val ALPHA_DISABLED = 0.3f
    }

}
