/*
 * Holds one address-book row for a nominated account. ButterKnife fills its views when the holder
 * is built, and setContent writes the name, a formatted account line and the payee icon, then
 * hooks the row's tap to the adapter's listener.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.accounts.AccountFormatter
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.banking.payments.view.holder.NominatedAccountViewHolder.NominatedAccountListener
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.item.NominatedAccountItem
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.widget.PayeeFloatingActionButton
import butterknife.BindView
import butterknife.ButterKnife

/**
 * Row for one nominated account: its name and number beside its payee icon.
 */
class NominatedAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<NominatedAccountItem>(inflater, R.layout.item_address_book_row_nominated_account, parent) {

    @BindView(R.id.txt_payee_name)
    lateinit var mTxtPayeeName: TextView

    @BindView(R.id.txt_payee_account)
    lateinit var mTxtPayeeAccount: TextView

    @BindView(R.id.layout_payee)
    lateinit var mLayoutPayee: RelativeLayout

    @BindView(R.id.payee_floating_action_button)
    lateinit var mLayoutFab: PayeeFloatingActionButton

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(account: NominatedAccount, itemAdapterListener: ItemAdapterListener) {
        mTxtPayeeName.text = account.effectiveAccountName
        // AccountFormatter.formatPayable builds the account line from the whole account object.
        mTxtPayeeAccount.text = AccountFormatter.formatPayable(account)

        mLayoutFab.setContent(account)

        // Set anew on each bind so that the handler captures the current account, not one from an
        // earlier use of this recycled row.
        mLayoutPayee.setOnClickListener {
            // The listener is read at tap time. Nothing happens when it is null or is not a
            // NominatedAccountListener; otherwise the icon view is passed along with the account.
            val listener = itemAdapterListener.get()
            if (listener != null && listener is NominatedAccountListener) {
                listener.onClickNominatedAccount(account, mLayoutFab)
            }
        }
    }
}
