/*
 * Fills one account row from an AccountRowData and handles taps on that row. Each of the four
 * views is looked up by id the first time it is used and then reused each time the holder is
 * rebound. A tap reads the current target from the adapter listener and calls it only if that
 * target is an AccountClickListener, passing the account id and the row view.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import accountselector.AccountClickListener
import app.recycler.BaseViewHolder
import au.com.afg.payments.R
import au.com.valrevan.banking.payments.view.item.AccountRowItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * ViewHolder that represents individual account row item
 */
class AccountRowViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<AccountRowItem>(inflater, R.layout.item_account_row, parent) {

    private val txtAccountName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txt_account_name)
    }
    private val txtAccountNumber: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txt_account_number)
    }
    private val txtAccountBalance: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txt_account_balance)
    }
    private val imgAccountIcon: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.img_account_icon)
    }

    fun setContent(item: AccountRowItem.AccountRowData, itemAdapterListener: ItemAdapterListener) {
        txtAccountName.text = item.accountName
        txtAccountNumber.text = item.accountNumber
        // A null balance hides the field rather than showing empty text.
        txtAccountBalance.visibility = if (item.accountBalance != null) View.VISIBLE else View.GONE
        txtAccountBalance.text = item.accountBalance
        imgAccountIcon.setImageResource(item.accountIcon)
        // The click lambda captures this item, so rebinding the holder replaces it. If get()
        // returns null or anything that is not an AccountClickListener, the tap does nothing.
        itemView.setOnClickListener {
            (itemAdapterListener.get() as? AccountClickListener)?.onAccountClick(item.accountId, itemView)
        }
    }

}
