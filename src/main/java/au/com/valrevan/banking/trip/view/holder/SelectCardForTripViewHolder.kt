/*
 * Binds a selectable card row. It draws the card, its names and its available balance, and shows
 * the current selection. A tap flips the selection on the item and on the view in place. It then
 * tells the adapter's CardSelectionListener, so the list needs no rebind for the change to show.
 */
package au.com.valrevan.banking.trip.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.accounts.availableBalance
import app.accounts.formatAmountOrDefault
import app.recycler.BaseViewHolder
import app.trip.summary.CardSelectable
import accounts.AccountDisplayNames
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.SelectCardForTripItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.MacCardView
import au.com.valrevan.widget.SelectFabView

class SelectCardForTripViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SelectCardForTripItem>(inflater, R.layout.item_trip_card, parent) {

    val cardview by lazy { itemView.findViewById<MacCardView>(R.id.cardview) }

    val txtCardName by lazy { itemView.findViewById<TextView>(R.id.txt_card_name) }

    val txtCardNumber by lazy { itemView.findViewById<TextView>(R.id.txt_card_number) }

    val txtAmount by lazy { itemView.findViewById<TextView>(R.id.txt_amount) }

    val viewSelect by lazy { itemView.findViewById<SelectFabView>(R.id.fab_select) }

    fun setContent(item: SelectCardForTripItem, itemAdapterListener: ItemAdapterListener) {
        val account = item.cardSelectable.account
        // The account must have a card; a null card makes the `!!` throw during bind.
        cardview.bindCard(account.card!!) { item.getCardMapper().invoke(it) }
        txtCardName.text = AccountDisplayNames.getTruncatedName(account)
        txtCardNumber.text = AccountDisplayNames.toDisplayName(account)
        txtAmount.text = formatAmountOrDefault(account.availableBalance())
        viewSelect.setStateSelected(item.cardSelectable.isSelected)
        itemView?.setOnClickListener {
            // data keeps the value from before the toggle. The listener therefore gets the old
            // state: isSelected false becomes true on the item and the view, while
            // onCardSelectionChanged receives the copy with false.
            val data = item.cardSelectable
            val listener = itemAdapterListener.get()
            // Without a CardSelectionListener the tap does nothing, not even a visual toggle.
            if (listener is CardSelectionListener) {
                item.cardSelectable = data.copy(isSelected = !data.isSelected)
                viewSelect.setStateSelected(item.cardSelectable.isSelected)
                listener.onCardSelectionChanged(data)
            }
        }
    }

    interface CardSelectionListener {
        fun onCardSelectionChanged(cardSelectable: CardSelectable)
    }
}
