/*
 * Binds an OfferAccountItem to a row: the nickname or product name of the account, its formatted
 * number, and the check box state from isSelected. A tap forwards the account to whatever the
 * adapter listener holds, when that is an AccountCallback.
 */
package au.com.valrevan.banking.offers.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import accounts.AccountDisplayNames
import app.callback2.AccountCallback
import app.recycler.BaseViewHolder
import app.util.setTextOrHide
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.item.OfferAccountItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * One account that can be picked: name, number and a check mark when it is the selected one.
 */
class OfferAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<OfferAccountItem>(inflater, R.layout.list_item_offer_account, parent) {

    private val txtName: TextView = itemView.findViewById(R.id.txt_name)
    private val txtNumber: TextView = itemView.findViewById(R.id.txt_number)
    private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

    fun setContent(item: OfferAccountItem, itemAdapterListener: ItemAdapterListener) {
        val account = item.item
        txtName.text = AccountDisplayNames.getNicknameOrProductName(account)
        txtNumber.setTextOrHide(account.formattedAccountNumber)
        checkBox.isChecked = item.isSelected
        // Set on every bind because the holder is reused for other accounts; if the listener holds
        // no AccountCallback, the tap does nothing.
        itemView.setOnClickListener {
            (itemAdapterListener.get() as? AccountCallback)?.onAccountSelected(account)
        }
    }
}
