/*
 * Dual auth payment request shown to a user who must approve it. All constructor values go
 * straight to the shared base item, and this class only picks DualAuthApproverViewHolder and binds
 * to it.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.ui.Accounts.adapter.summary.holder.DualAuthApproverViewHolder
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

/**
 * DualAuth requests that user is a required approver of
 */
class DualAuthPaymentRequestApproverItem(item: PaymentRequest, serverTime: String?, fromAccountNumber: String?, fromAccountEffectiveName: String?, toAccountNumber: String?, toAccountName: String?, widget: WidgetDto)
    : DualAuthPaymentRequestBaseItem<DualAuthApproverViewHolder>(item, serverTime, fromAccountNumber, fromAccountEffectiveName, toAccountNumber, toAccountName, widget) {

    override fun onBindViewHolder(holder: DualAuthApproverViewHolder, itemAdapterListener: ItemAdapterListener) {
        // The holder gets the whole item, so it can read the account fields, expansion, view
        // status and formattedAmount.
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DualAuthApproverViewHolder {
        return DualAuthApproverViewHolder(layoutInflater, parent)
    }
}
