/*
 * Binds one dual-authorisation payment request item into a card row: the amount, the from and to
 * accounts, the description, whom the request is waiting on, the time left, the expanded state and
 * a menu button. Subclasses supply the layout and the isApproverView flag, which picks between the
 * approver and owner strings. setContent sets the visibility of every view it toggles on each
 * call, so a recycled row does not keep the previous item's state.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.recycler.BaseViewHolder
import app.util.DateTimeUtils
import app.util.FormatUtils
import app.views.MenuClickListener
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.DualAuthPaymentRequestBaseItem
import timber.log.Timber
import java.text.ParseException

abstract class DualAuthBaseViewHolder(
    inflater: LayoutInflater?,
    @LayoutRes layout: Int,
    parent: ViewGroup?
) : BaseViewHolder<DualAuthPaymentRequestBaseItem<*>>(inflater, layout, parent) {

    /**
     * Views are looked up once, at construction. The layout a subclass passes must contain every
     * one of these ids, because a null result assigned to these non-null properties throws.
     */
    var mTextAmount: TextView = itemView.findViewById(R.id.txt_amount)
    var mLayoutUpdating: View = itemView.findViewById(R.id.layout_updating)
    var mImgMenu: ImageView = itemView.findViewById(R.id.img_menu)
    var mLayoutSeeMore: View = itemView.findViewById<View>(R.id.see_more)
    var mLayoutActions: View = itemView.findViewById<View>(R.id.layout_actions)
    var mTxtFromAccountName: TextView = itemView.findViewById(R.id.txt_from_account_name)
    var mTxtFromAccountNumber: TextView = itemView.findViewById(R.id.txt_from_account_number)
    var mTxtToAccountName: TextView = itemView.findViewById(R.id.txt_to_account_name)
    var mTxtToAccountNumber: TextView = itemView.findViewById(R.id.txt_to_account_number)
    var mTxtDescription: TextView = itemView.findViewById(R.id.txt_description)
    var mTxtWhen: TextView = itemView.findViewById(R.id.txt_when)
    var mTxtDueOut: TextView = itemView.findViewById(R.id.txt_due_out)
    var mLayoutDetails: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_dual_auth_details)
    var mLayoutHeader: View = itemView.findViewById<View>(R.id.parent)
    var mImageExpand: ImageView = itemView.findViewById<ImageView>(R.id.btn_see_more)

    private fun hideActionButtons() {
        mLayoutActions.visibility = View.GONE
    }

    private fun hideUpdateDots() {
        mLayoutUpdating.visibility = View.GONE
    }

    private fun showActionButtons() {
        mLayoutActions.visibility = View.VISIBLE
    }

    private fun showUpdateDots() {
        mLayoutUpdating.visibility = View.VISIBLE
    }

    /**
     * Whether the request is shown to its approver rather than to its owner.
     */
    protected abstract val isApproverView: Boolean

    fun setContent(
        dualAuthPaymentRequestApproverItem: DualAuthPaymentRequestBaseItem<*>,
        itemAdapterListener: ItemAdapterListener
    ) {
        val paymentRequest = dualAuthPaymentRequestApproverItem.item
        val serverTime = dualAuthPaymentRequestApproverItem.serverTime

        // Amount
        val amount = dualAuthPaymentRequestApproverItem.formattedAmount
        mTextAmount.text = amount

        // Loading status
        if (0L == dualAuthPaymentRequestApproverItem.viewStatus) {
            hideUpdateDots()
            showActionButtons()
        } else {
            showUpdateDots()
            hideActionButtons()
        }

        // Account details.
        mTxtFromAccountName.text = dualAuthPaymentRequestApproverItem.fromAccountEffectiveName
        mTxtFromAccountNumber.text = dualAuthPaymentRequestApproverItem.fromAccountNumber
        mTxtToAccountName.text = dualAuthPaymentRequestApproverItem.toAccountName
        mTxtToAccountNumber.text = dualAuthPaymentRequestApproverItem.toAccountNumber

        // Description
        val description = paymentRequest.description
        // The prefix is always written, but the view is hidden when the description is null or
        // empty. An empty string, for example, gives GONE.
        mTxtDescription.text = PREFIX_DESCRIPTION + paymentRequest.description
        mTxtDescription.visibility =
            if (!(description == null || description.isEmpty())) View.VISIBLE else View.GONE

        // When
        if (isApproverView) {
            mTxtWhen.text = itemView.resources.getString(R.string.tile_dual_auth_when_awaiting_me)
        } else {
            mTxtWhen.text = itemView.resources.getString(R.string.tile_dual_auth_when_awaiting_other)
        }

        // Due out
        var dueOut = ""
        if (serverTime != null) {
            try {
                // The milliseconds derived from the server time are formatted as a duration. That
                // duration fills the approver or owner remaining-time string.
                val longDue = FormatUtils.millisUntilEndOfDay(serverTime)
                val formattedDue = DateTimeUtils.getDurationText(longDue)
                dueOut = mTxtDueOut.context.resources.getString(
                    if (isApproverView) R.string.tile_dual_auth_remaining_time else R.string.tile_dual_auth_remaining_time_owner,
                    formattedDue
                )
            } catch (e: ParseException) {
                // A ParseException is only logged at debug level and the row still binds, with an
                // empty due-out text.
                Timber.tag(TAG).d(e)
            }
        }
        mTxtDueOut.text = dueOut

        // Expand/collapse details
        val isExpanded = dualAuthPaymentRequestApproverItem.isExpanded
        // The same flag drives the chevron (up when expanded, down when collapsed) and the details
        // layout, so the two always agree.
        mImageExpand.setImageResource(
            if (isExpanded) R.drawable.ic_one_ui_chevron_up_24
            else R.drawable.ic_one_ui_chevron_down_24
        )
        mLayoutDetails.visibility = if (isExpanded) View.VISIBLE else View.GONE

        // Menu
        mImgMenu.setOnClickListener {
            // The listener target and the position are read at tap time, not bind time.
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row has left the
            // adapter.
            itemAdapterListener.get()?.let {
                if (it is MenuClickListener)
                    (it as MenuClickListener).onClickMenu(adapterPosition)
            }
        }
    }

    companion object {
        /**
         * Tag used for the Timber debug log in the due-out parsing.
         */
        private const val TAG = "DualAuthBaseViewHolder"
        const val EMPTY = ""
        const val PREFIX_DESCRIPTION = "Description - "
    }
}
