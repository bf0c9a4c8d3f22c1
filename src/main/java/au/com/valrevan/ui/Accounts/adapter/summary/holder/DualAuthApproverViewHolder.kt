/*
 * Approver's view of a dual-authorisation payment request. setContent first lets
 * DualAuthBaseViewHolder bind the shared content. It then wires the decline, authorise, header and
 * see-more clicks to DualAuthActionListener callbacks for the item's PaymentRequest. Each click
 * looks up the listener through the ItemAdapterListener when it happens, so a null or differently
 * typed target ignores the tap. isApproverView is overridden to report true.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.view2.CardContent
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.DualAuthPaymentRequestApproverItem
import au.com.valrevan.repository.payment.model.PaymentRequest

class DualAuthApproverViewHolder(inflater: LayoutInflater?, group: ViewGroup?) : DualAuthBaseViewHolder(inflater, R.layout.dashboard_dual_auth_transaction_joint_holder, group), CardContent {

    var mTxtDecline: TextView
    var mTxtAuthorize: TextView

    init {
        // Found with findViewById, so the layout must contain txt_decline and txt_authorize.
        mTxtDecline = itemView.findViewById(R.id.txt_decline)
        mTxtAuthorize = itemView.findViewById(R.id.txt_authorize)
    }

    override val isApproverView: Boolean
        get() = true

    fun setContent(dualAuthPaymentRequestApproverItem: DualAuthPaymentRequestApproverItem, itemAdapterListener: ItemAdapterListener) {
        // The base binding runs first. mLayoutHeader and mLayoutSeeMore, used below, belong to the
        // base holder.
        super.setContent(dualAuthPaymentRequestApproverItem, itemAdapterListener)
        // Listeners are replaced on every bind, so a reused holder always reports the item it
        // currently shows.
        mTxtDecline.setOnClickListener {
            val action = itemAdapterListener.get()
            // The is check also smart-casts action, which lets the callback be called directly.
            if (action != null && action is DualAuthActionListener) {
                action.onClickDeclineDualAuthPaymentRequest(dualAuthPaymentRequestApproverItem.item)
            }
        }

        mTxtAuthorize.setOnClickListener {
            val action = itemAdapterListener.get()
            if (action != null && action is DualAuthActionListener) {
                action.onClickAuthorizeDualAuthPaymentRequest(dualAuthPaymentRequestApproverItem.item)
            }
        }

        // One listener is shared by the header and see-more, and both open the request through
        // onClickDualAuthRequest.
        val onClickListener = View.OnClickListener {
            val action = itemAdapterListener.get()
            if (action != null && action is DualAuthActionListener) {
                action.onClickDualAuthRequest(dualAuthPaymentRequestApproverItem.item)
            }
        }

        mLayoutHeader.setOnClickListener(onClickListener)
        mLayoutSeeMore.setOnClickListener(onClickListener)
    }

    /**
     * Callbacks reached through the ItemAdapterListener; each receives the PaymentRequest held by
     * the bound item.
     */
    interface DualAuthActionListener {

        fun onClickDualAuthRequest(paymentRequest: PaymentRequest)

        fun onClickAuthorizeDualAuthPaymentRequest(paymentRequest: PaymentRequest)

        fun onClickDeclineDualAuthPaymentRequest(paymentRequest: PaymentRequest)


    }
}
