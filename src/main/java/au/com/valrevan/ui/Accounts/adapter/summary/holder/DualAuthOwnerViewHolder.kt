/*
 * Owner-side variant of the dual-authorisation row. It uses the self layout and reports
 * isApproverView as false, so the base binding shows the awaiting-other and owner remaining-time
 * strings. Its setContent runs the base binding first, then attaches cancel and open-request taps.
 * Each tap passes the item's PaymentRequest to the adapter listener's target, but only when that
 * target implements DualAuthRequestListener.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.view2.CardContent
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.DualAuthPaymentRequestOwnerItem
import au.com.valrevan.repository.payment.model.PaymentRequest

class DualAuthOwnerViewHolder(inflater: LayoutInflater?, parent: ViewGroup?) :
        DualAuthBaseViewHolder(inflater, R.layout.dashboard_dual_auth_transaction_self, parent), CardContent {

    var mTxtCancelPayment: TextView = itemView.findViewById(R.id.txt_cancel_payment)

    override val isApproverView: Boolean
        get() = false

    /**
     * Sets the content.
     * @param dualAuthPaymentRequestOwnerItem The owner's payment request item.
     */
    fun setContent(
        dualAuthPaymentRequestOwnerItem: DualAuthPaymentRequestOwnerItem,
        itemAdapterListener: ItemAdapterListener
    ) {
        // Base binding runs first, so the shared views and the menu listener are set before the
        // owner-only listeners.
        super.setContent(dualAuthPaymentRequestOwnerItem, itemAdapterListener)

        // Cancel
        mTxtCancelPayment.setOnClickListener {
            // The listeners are replaced on every bind, so a recycled row acts on the item it
            // currently shows.
            itemAdapterListener.get().let {
                if (it is DualAuthRequestListener)
                    (it as DualAuthRequestListener).onClickCancelDualAuthPaymentRequest(dualAuthPaymentRequestOwnerItem.item)
            }
        }

        // See more
        val listener = (View.OnClickListener {
            itemAdapterListener.get().let {
                if (it is DualAuthRequestListener)
                    (it as DualAuthRequestListener).onClickDualAuthRequest(dualAuthPaymentRequestOwnerItem.item)
            }
        })
        // The header and the see-more views share one listener instance, so both open the same
        // request.
        mLayoutHeader.setOnClickListener(listener)
        mLayoutSeeMore.setOnClickListener(listener)
    }

    /**
     * Implemented by the object the adapter listener returns, in order to receive the owner's open
     * and cancel taps.
     */
    interface DualAuthRequestListener {

        fun onClickDualAuthRequest(req: PaymentRequest)

        fun onClickCancelDualAuthPaymentRequest(req: PaymentRequest)
    }
}
