/*
 * Binds a row with cash and investment radio buttons. The item's boolean picks which button starts
 * checked. Clicks go to whatever listener get() returns when clicked, but only if it implements
 * the nested callback interface.
 */
package au.com.valrevan.banking.wealth.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.item.SelectTransactionTypeItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder

class SelectTransactionTypeViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<SelectTransactionTypeItem>(inflater, R.layout.list_item_select_transaction_type, parent) {

    private val btnCash by lazy { itemView.findViewById<RadioButton>(R.id.btn_cash) }
    private val btnInvestment by lazy { itemView.findViewById<RadioButton>(R.id.btn_investment) }

    internal fun setContent(selectTransactionTypeItem: SelectTransactionTypeItem, itemAdapterListener: ItemAdapterListener) {
        btnCash.setOnClickListener(null)
        btnInvestment.setOnClickListener(null)
        // A true value selects cash and false selects investment; only the chosen button is
        // checked here, and nothing unchecks the other.
        if (selectTransactionTypeItem.item) {
            btnCash.isChecked = true
        } else {
            btnInvestment.isChecked = true
        }

        // The target is looked up on every click, so a null result, or one lacking
        // TransactionTypeClickListener, makes the click do nothing.
        btnCash.setOnClickListener {
            (itemAdapterListener.get() as? TransactionTypeClickListener)?.onClickCash()
        }
        btnInvestment.setOnClickListener {
            (itemAdapterListener.get() as? TransactionTypeClickListener)?.onClickInvestment()
        }
    }

    /**
     * A host must implement this to receive the row's two button clicks.
     */
    interface TransactionTypeClickListener {
        fun onClickCash()
        fun onClickInvestment()
    }
}
