/*
 * Shows the row for balances that could not be loaded; setContent takes its message from the
 * caller, not from the item, so whoever binds the row chooses the text.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.dashboard.view.item.UnavailableBalancesItem

/**
 * Row telling the customer that balances could not be loaded.
 */
class UnavailableBalancesViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<UnavailableBalancesItem>(inflater, R.layout.list_item_unavailable_balances, parent) {

    private val txtMessage: TextView = itemView.findViewById(R.id.txt_unavailable_balances_message)

    fun setContent(message: String) {
        txtMessage.text = message
    }
}
