/*
 * Shows a due-today reminder banner for a home loan repayment, a fee or a car loan repayment.
 * setupFeeReminder sets the visibility and fills both title and description from the first fee
 * entry and the repayment's days remaining. setupRepaymentReminderTile sets the visibility and
 * only the description. setupCarLoanReminder writes just the description and leaves the visibility
 * as it was.
 */
package au.com.valrevan.ui.directdebit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.HlRepaymentReminderBinding
import app.util.FormatUtils
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.HomeLoanRepayment
import com.valrevan.service.api.account.model.AccountFees

class HlRepaymentReminderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        HlRepaymentReminderBinding.inflate(LayoutInflater.from(context), this)

    fun setupFeeReminder(
        repayment: HomeLoanRepayment?,
        fees: AccountFees?,
        directDebitSet: Boolean
    ) {

        // Only the first fee entry counts. Without one, the fee name is empty and no fee is due
        // today.
        val detail = fees?.feeDetails?.firstOrNull()

        val feeName = detail?.name ?: ""

        val feeDueToday = detail?.nextDueDate?.let { FormatUtils.isToday(it) } ?: false
        // A null repayment compares null with 0, so it never counts as due today.
        val repaymentDueToday = repayment?.daysRemaining == 0

        // with a direct debit set only a repayment due today shows the reminder,
        // otherwise only a fee due today does
        binding.root.visibility =
            if ((directDebitSet && repaymentDueToday) || (!directDebitSet && feeDueToday)) View.VISIBLE else View.GONE

        // The title covers all four cases even when the banner is hidden. For example, with a
        // direct debit set and only a fee due today, the banner stays hidden while the title still
        // names the fee.
        val repaymentAndFeesText = when {
            repaymentDueToday && feeDueToday -> "Repayment and $feeName"
            repaymentDueToday -> "Repayment"
            feeDueToday -> feeName
            else -> ""
        }

        // Each due case fills a different string resource with its phrase. When nothing is due,
        // the description is empty.
        val descriptionText = when {
            repaymentDueToday && feeDueToday -> context.resources.getString(
                R.string.repayment_and_fees_reminder_text, "home loan repayment and $feeName"
            )
            repaymentDueToday -> context.resources.getString(
                R.string.repayment_reminder_text, "home loan repayment"
            )
            feeDueToday -> context.resources.getString(
                R.string.fees_reminder_text, feeName
            )
            else -> ""
        }

        binding.repaymentReminderTitleText.text =
            context.resources.getString(R.string.fee_due_today, repaymentAndFeesText)
        binding.repaymentReminderDescriptionText.text = descriptionText
    }

    fun setupRepaymentReminderTile(repayment: HomeLoanRepayment?) {

        // Only zero days remaining counts as due, and a null repayment does not.
        val repaymentDueToday = repayment?.daysRemaining == 0

        binding.root.visibility = if (repaymentDueToday) View.VISIBLE else View.GONE

        // When nothing is due, the description keeps its earlier text. This method never writes
        // the title.
        if (repaymentDueToday) {
            val descriptionText = context.resources.getString(
                R.string.repayment_reminder_text, "home loan repayment"
            )

            binding.repaymentReminderDescriptionText.text = descriptionText
        }

    }

    fun setupCarLoanReminder() {
        val carLoanRepExtraPhrase = "car loan repayment"
        // Visibility is not changed here, so the banner shows or hides as the caller last left it.
        val descriptionText = context.resources.getString(
            R.string.repayment_reminder_text, carLoanRepExtraPhrase)
        binding.repaymentReminderDescriptionText.text = descriptionText
    }
}
