/*
 * Fills one row of the linked-accounts list from an AccountInfo: the name, the labeled BSB and
 * number, a data-sharing status line, a solo or joint badge, an info icon for non-disclosure
 * accounts, a disable action and a divider. Views are found lazily once per holder. setContent
 * runs on every bind and sets the visibility of each conditional view, so a recycled holder does
 * not keep the state of its earlier account.
 */
package au.com.valrevan.banking.securitysettings.cdr.details.view.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.common.TextUtils2
import app.recycler.BaseViewHolder
import au.com.afg.securitysettings.R
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import com.valrevan.service.api.cdr.model.AccountInfo

internal class CdrLinkedAccountViewHolder constructor(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CdrLinkedAccountItem>(inflater, R.layout.list_item_cdr_detail_account, parent) {
    /**
     * Each lazy lookup runs findViewById only on first access, after itemView exists, and reuses
     * the result on later binds.
     */
    private val txtCdrAccountName: TextView by lazy { itemView.findViewById<TextView>(R.id.txtCdrAccountName) }
    private val txtCdrAccountNumber: TextView by lazy { itemView.findViewById<TextView>(R.id.txtCdrAccountNumber) }
    private val txtCdrDataSharingStatus: TextView by lazy { itemView.findViewById<TextView>(R.id.txtCdrDataSharingStatus) }
    private val txtCdrSoloAccount: TextView by lazy { itemView.findViewById<TextView>(R.id.txtCdrSoloAccount) }
    private val txtCdrJointAccount: TextView by lazy { itemView.findViewById<TextView>(R.id.txtCdrJointAccount) }
    private val imgCdrDataSharingDisabledInfo: View by lazy { itemView.findViewById<View>(R.id.imgCdrDataSharingDisabledInfo) }
    private val txtCdrAccountDisable: View by lazy { itemView.findViewById<View>(R.id.txtCdrAccountDisable) }
    private val viewCdrAccountDivider: View by lazy { itemView.findViewById<View>(R.id.viewCdrAccountDivider) }

    internal fun setContent(
        account: AccountInfo,
        isLastItem: Boolean,
        isCdrActive: Boolean,
        onDisabledInfoIconClicked: () -> Unit,
        onDisableButtonClicked: () -> Unit
    ) {
        txtCdrAccountName.text = account.name
        txtCdrAccountNumber.text = TextUtils2.appendLabeled(account.accountBsb, account.accountNumber)

        // The status line is shown first so that a row hidden for a null status on an earlier bind
        // appears again.
        txtCdrDataSharingStatus.show()
        // The status is a nullable Boolean: true and false pick the enabled or disabled text, and
        // null hides the line.
        when (account.isDataSharingStatusEnabled) {
            true -> txtCdrDataSharingStatus.text = itemView.context.getString(R.string.cdr_data_sharing_enabled)
            false -> txtCdrDataSharingStatus.text = itemView.context.getString(R.string.cdr_data_sharing_disabled)
            else -> txtCdrDataSharingStatus.hide()
        }

        // The icon appears only when the non-disclosure flag is exactly true; a null flag is
        // treated like false.
        imgCdrDataSharingDisabledInfo.isVisible = account.isDisclosureOptionNonDisclosure == true
        if (account.isDisclosureOptionNonDisclosure == true) {
            imgCdrDataSharingDisabledInfo.setOnClickListener { onDisabledInfoIconClicked.invoke() }
        }

        // When isJointAccount is null both badges are hidden; otherwise exactly one of them shows.
        txtCdrSoloAccount.isVisible = account.isJointAccount == false
        txtCdrJointAccount.isVisible = account.isJointAccount == true

        // disable button should only appear when CDR status is active and the account is a joint account with data sharing enabled.
        if (isCdrActive && account.isJointAccount == true && account.isDataSharingStatusEnabled == true) {
            txtCdrAccountDisable.show()
            txtCdrAccountDisable.setOnClickListener { onDisableButtonClicked.invoke() }
        } else {
            txtCdrAccountDisable.hide()
            // Clearing the listener stops a recycled row from firing the previous account's
            // disable callback.
            txtCdrAccountDisable.setOnClickListener(null)
        }

        // isInvisible sets View.INVISIBLE rather than GONE, so the last row keeps the divider's
        // space without drawing it.
        viewCdrAccountDivider.isInvisible = isLastItem
    }
}
