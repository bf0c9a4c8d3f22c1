/*
 * Binds one corporate action row: a title-cased type, the status, an optional close-date badge and
 * an issuing company line. setContent dims the whole root to 0.3 alpha when the item is not up to
 * date, and it forwards taps with the item's id to the adapter listener when that listener
 * implements OnCorporateActionClickListener.
 */
package au.com.valrevan.banking.wealth.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.item.CorporateActionItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder
import app.util.FormatUtils.convertDateFormat
import app.util.FormatUtils.toTitleCase

class CorporateActionViewHolder (inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<CorporateActionItem>(inflater,
                R.layout.list_item_corporate_action, parent) {

    /**
     * Each view is looked up on first access and then cached for this holder.
     */
    private val mTxtType: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_type) }
    private val mTxtStatus: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_status) }
    private val mTxtCompanyDetails:
            TextView by lazy { itemView.findViewById<TextView>(R.id.txt_company_details) }
    private val mLayoutDate: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.layout_date) }
    private val mLayoutRoot: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.layout_root) }
    private val mTxtMonth: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_month) }
    private val mTxtDay: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_day) }

    internal fun setContent(corporateActionItem: CorporateActionItem, itemAdapterListener: ItemAdapterListener) {

        mLayoutRoot.alpha = if (corporateActionItem.isUpToDate) {
            ALPHA_UP_TO_DATE
        } else {
            ALPHA_EXPIRED
        }

        mTxtType.text = toTitleCase(corporateActionItem.type)

        mTxtStatus.text = corporateActionItem.status

        // Set the correct value for the date section layout.
        // If the close date is not set, we dont need to show the date layout.
        mLayoutDate.visibility = View.GONE
        // The layout is hidden before this check so a holder recycled from a dated row stops
        // showing its old date; the local copy lets the null check smart-cast closeDate.
        val closeDate = corporateActionItem.closeDate
        if (closeDate != null) {
            mLayoutDate.visibility = View.VISIBLE
            // Both fields parse closeDate with the yyyy-MM-dd pattern; dd gives the two-digit day
            // and MMM the abbreviated month name.
            mTxtDay.text = convertDateFormat(closeDate, "yyyy-MM-dd", "dd")
            mTxtMonth.text = convertDateFormat(closeDate, "yyyy-MM-dd", "MMM")
        }

        // The format string receives the ASX code first and the issuing company second.
        mTxtCompanyDetails.text = itemView.context.getString(
                R.string.corporate_actions_issuing_company,
                corporateActionItem.asxCode, corporateActionItem.issuingCompany)

        // Taps are ignored unless the listener is an OnCorporateActionClickListener; in that case
        // the id from getIdValue is sent.
        itemView.setOnClickListener {
            (itemAdapterListener.get() as? OnCorporateActionClickListener)
                    ?.onCorporateActionClick(corporateActionItem.getIdValue())
        }
    }

    interface OnCorporateActionClickListener {
        fun onCorporateActionClick(id: String)
    }

    companion object {
        /**
         * These are the same opacity values as in AssetViewHolder, kept in this holder's own
         * companion.
         */
        const val ALPHA_UP_TO_DATE = 1.0F
        const val ALPHA_EXPIRED = 0.3F
    }
}
