/*
 * Binds one statement row. The up-to-date flag sets the row's opacity. The start and end
 * timestamps are reformatted in the Sydney zone into a month title and a date-range subtitle. A
 * row click reports the adapter position to the listener from get().
 */
package au.com.valrevan.banking.wealth.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.banking.wealth.view.item.WealthStatementItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder
import app.util.FormatUtils

class WealthStatementViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<WealthStatementItem>(inflater, R.layout.account_details_statement, parent) {

    val txtTitle by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    val txtSubTitle by lazy { itemView.findViewById<TextView>(R.id.txt_sub_title) }
    val layoutRoot by lazy { itemView.findViewById<View>(R.id.layout_root) }

    /**
     * Full opacity marks a current statement and 0.3 fades an expired one; both are applied to
     * layout_root, not itemView.
     */
    companion object {
        const val ALPHA_UP_TO_DATE = 1f
        const val ALPHA_EXPIRED = 0.3f
    }

    internal fun setContent(wealthStatementItem: WealthStatementItem, itemAdapterListener: ItemAdapterListener) {
        layoutRoot.alpha = if (wealthStatementItem.isUpToDate) ALPHA_UP_TO_DATE else ALPHA_EXPIRED
        // Input must match the offset-bearing timestamp pattern. The "MMMM" output is the full
        // month name, so the title names only the month the statement ends in.
        val toMonth = FormatUtils.convertDateFormat(wealthStatementItem.item.endDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                "MMMM", "Australia/Sydney")
        txtTitle.text = itemView.context.getString(au.com.afg.wealth.R.string.wealth_statement_title,
                wealthStatementItem.item.statementName, toMonth)
        // Both range ends use the title's input pattern and zone, so a timestamp near midnight
        // maps to the same Sydney day in the title and the subtitle.
        val fromDate = FormatUtils.convertDateFormat(wealthStatementItem.item.startDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                "dd MMM yyyy", "Australia/Sydney")
        val toDate = FormatUtils.convertDateFormat(wealthStatementItem.item.endDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                "dd MMM yyyy", "Australia/Sydney")
        txtSubTitle.text = itemView.context.getString(au.com.afg.wealth.R.string.wealth_statement_date_Range,
                fromDate, toDate)

        // The click reads adapterPosition at click time, as in the key/value row.
        itemView.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}
