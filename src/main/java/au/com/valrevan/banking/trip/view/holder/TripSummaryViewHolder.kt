/*
 * Fills the trip summary row from a TripSummaryItem with the destinations, the dates, the accounts
 * taken with their balances, and a contact detail. Views are found lazily on first use and reused
 * across binds. The expanded state lives on the item: setContent reads it to show the detail
 * layout and rotate the arrow, and an arrow tap reports the requested state to an ExpandListener.
 */
package au.com.valrevan.banking.trip.view.holder

import accounts.AccountDisplayNames
import app.accounts.availableBalance
import app.accounts.formatAmountOrDefault
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.TripSummaryItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder
import app.text.capitalizeFirst
import app.util.formatDate
import app.util.pluralSuffix
import app.util.setVisibleIf

class TripSummaryViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<TripSummaryItem>(inflater, R.layout.item_trip_summary, parent) {

    private val layoutExpand: View by lazy { itemView.findViewById<View>(R.id.layout_expand) }

    private val imgExpand: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_arrow) }

    private val txtDestination: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_destination) }

    private val txtDates: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_dates) }

    private val txtCardsTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_card_title) }

    private val txtCardsValue: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_card_value) }

    private val txtContact: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_contact) }

    fun setContent(item: TripSummaryItem, itemAdapterListener: ItemAdapterListener) {
        // The countries are joined with a comma and a space, and each display name is passed
        // through capitalizeFirst.
        txtDestination.text = item.item.selectedCountries.joinToString(", ") { it.displayName.capitalizeFirst() }
        // The suffix after "card" comes from pluralSuffix applied to the number of account ids.
        txtCardsTitle.text = "Taking your card${item.item.accountIdList.size.pluralSuffix()}:"
        // Each account becomes a three-line block: truncated name, display name, then formatted
        // available balance. Blocks are separated by a blank line, so two accounts give seven
        // lines.
        txtCardsValue.text = item.item.accountIdList.joinToString("\n\n") {
            AccountDisplayNames.getTruncatedName(it) + "\n" +
                    AccountDisplayNames.toDisplayName(it) + "\n" +
                    it.availableBalance().formatAmountOrDefault()
        }
        // If a date is null, that side of the range is left blank.
        txtDates.text = "${item.item.dateStart?.formatDate("dd MMM yyyy").orEmpty()} - ${item.item.dateEnd?.formatDate("dd MMM yyyy").orEmpty()}"
        txtContact.text = item.item.contactDetail

        // toggle expanded details
        layoutExpand.setVisibleIf(item.expanded)
        // The arrow turns 180 degrees while expanded and stays unrotated while collapsed, tracking
        // the same flag that shows the detail layout.
        imgExpand.rotation = if (item.expanded) 180f else 0f
        // The tap asks for the opposite of the state captured at bind time. The holder never
        // changes item.expanded or its views itself, so they only change on a later setContent. A
        // listener that is not an ExpandListener ignores the tap.
        imgExpand.setOnClickListener {
            (itemAdapterListener.get() as? ExpandListener)?.onExpandToggled(!item.expanded)
        }
    }

    interface ExpandListener {

        fun onExpandToggled(expanded: Boolean)
    }
}
