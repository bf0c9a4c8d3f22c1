/*
 * Fills the shared-info footer from a TalviVex record: start date, end date, sharing period, a
 * policy text and a clickable policy link. The end-date value always comes from
 * getEndDateForDisplay, while its title is chosen from the consent status so that the same date is
 * labelled to match that status. A click on the policy row reports a fixed URL to the caller
 * instead of handling it here.
 */
package au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.securitysettings.R
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.TalviVexStatus
import com.valrevan.service.api.cdr.model.getTalviVexStatus
import com.valrevan.service.api.cdr.model.getDataSharingPeriod
import com.valrevan.service.api.cdr.model.getEndDateForDisplay
import com.valrevan.service.api.cdr.model.getStartDateForDisplay

class CdrSharedFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CdrSharedFooterItem>(inflater, R.layout.list_item_cdr_shared_info_footer, parent) {

    /**
     * The views are looked up once, on first access, and cached for this holder.
     */
    private val startDateTextView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.value_start_date)
    }
    private val endDateTitleTextView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.title_end_date)
    }
    private val endDateValueTextView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.value_end_date)
    }
    private val sharingPeriodTextView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.value_sharing_period)
    }
    private val additionalInfoTextView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_additional_info)
    }
    private val policyLink: LinearLayout by lazy {
        itemView.findViewById<LinearLayout>(R.id.policy_link)
    }

    @SuppressLint("SetTextI18n")
    internal fun setContent(
        talviVex: TalviVex,
        onPolicyLinkClicked: (String) -> Unit
    ) {
        startDateTextView.text = talviVex.getStartDateForDisplay()
        endDateValueTextView.text = talviVex.getEndDateForDisplay()
        sharingPeriodTextView.text = talviVex.getDataSharingPeriod()
        // A null status gets the same expiry label as ENABLED. The when is used as an expression
        // with no else, so it must cover every TalviVexStatus value, and a new status needs its
        // own branch here.
        endDateTitleTextView.text = when (talviVex.getTalviVexStatus()) {
            null, TalviVexStatus.ENABLED -> itemView.context.getString(R.string.cdr_expiry_date)
            TalviVexStatus.EXPIRED -> itemView.context.getString(R.string.cdr_expired_date)
            TalviVexStatus.REVOKED -> itemView.context.getString(R.string.cdr_revocation_date)
            TalviVexStatus.DISABLED -> itemView.context.getString(R.string.cdr_disabled_date)
            TalviVexStatus.SUSPENDED -> itemView.context.getString(R.string.cdr_suspended_date)
        }
        additionalInfoTextView.text = itemView.context.getString(R.string.cdr_valrevan_cdr_policy)
        // The listener is set again on each bind. The URL it reports is a constant and is not
        // taken from the record.
        policyLink.setOnClickListener { onPolicyLinkClicked("https://www.bank.example/digital-banking/open-banking/cdr-policy.html") }
    }
}
