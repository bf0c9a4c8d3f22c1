/*
 * Shows a nominated account as an address book row: its name, formatted account number, payee icon
 * and an optional divider. Views are looked up lazily from item_address_book_row_nominated_account
 * on first bind. The item supplies the icon's size, background colour, elevation and initials
 * style, so one layout serves different screens. A tap on the payee layout sends the account and
 * icon view to NominatedAccountListener when the adapter's listener implements it.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.accounts.AccountFormatter
import app.recycler.BaseViewHolder
import app.util.setVisibleIf
import au.com.afg.payments.R
import au.com.valrevan.banking.payments.view.item.NominatedAccountItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.widget.PayeeFloatingActionButton

/**
 * NominatedAccountViewHolder set address book row display the payee name and account number of the account
 */
class NominatedAccountViewHolder(inflater: LayoutInflater,
                                 parent: ViewGroup) : BaseViewHolder<NominatedAccountItem>(inflater, R.layout.item_address_book_row_nominated_account, parent) {

    /**
     * The lazy delegates cache each view after its first findViewById, so every later bind skips
     * the lookup.
     */
    private val txtPayeeName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_payee_name) }
    private val txtPayeeAccount: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_payee_account) }
    private val layoutPayee: RelativeLayout by lazy { itemView.findViewById<RelativeLayout>(R.id.layout_payee) }
    private val layoutFab: PayeeFloatingActionButton by lazy { itemView.findViewById<PayeeFloatingActionButton>(R.id.payee_floating_action_button) }
    private val divider: View by lazy { itemView.findViewById<View>(R.id.view_divider) }

    /**
     * Set content
     */
    @Suppress("SameParameterValue")
    fun setContent(item: NominatedAccountItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        val account = item.nominatedAccount
        // The divider is set on every bind, so a recycled row does not keep the last row's
        // divider.
        divider.setVisibleIf(item.showDivider)
        txtPayeeName.text = account.effectiveAccountName
        // The same AccountFormatter.formatPayable call also formats the payee number on the
        // confirmation screen.
        txtPayeeAccount.text = AccountFormatter.formatPayable(account)

        // The icon content is set before its appearance, and all five icon properties come from
        // the item on each bind.
        layoutFab.setContent(account)
        layoutFab.setSize(item.iconSize)
        layoutFab.setBgColor(item.iconColor)
        layoutFab.setElevation(item.iconElevation)
        layoutFab.setInitialsStyleAttr(item.initialsStyleAttr)

        // The lambda captures this bind's account. Each rebind installs a new lambda, so a tap
        // always reports the current row.
        layoutPayee.setOnClickListener {
            val listener: NominatedAccountListener? = itemAdapterListener.get() as? NominatedAccountListener
            // The icon view is passed alongside the account so the host can refer to the tapped
            // row's icon.
            listener?.onClickNominatedAccount(account, layoutFab)
        }
    }

    /**
     * Nominated account listener
     *
     */
    interface NominatedAccountListener {
        /**
         * Receives the tapped account and the view that was passed with it.
         */
        fun onClickNominatedAccount(nominatedAccount: NominatedAccount, view: View)
    }
}
