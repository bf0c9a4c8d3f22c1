/*
 * A widget row for resuming a saved payment. The PaymentTemplateDto is the item value, its id
 * seeds the row id, and the holder gets the whole item plus the listener.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.ResumePaymentViewHolder

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

class ResumePaymentItem(paymentTemplateDto: PaymentTemplateDto, widget: WidgetDto) : WidgetItem<PaymentTemplateDto, ResumePaymentViewHolder>(paymentTemplateDto, widget) {

    override fun getId(): Long {
            // A null template id falls back to an empty string, so all templates without an id
            // share one row id; distinct ids can also collide, because the hash is an Int.
            return (item.id ?: "").hashCode().toLong()
        }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ResumePaymentViewHolder {
        return ResumePaymentViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holderResume: ResumePaymentViewHolder, itemAdapterListener: ItemAdapterListener) {
        holderResume.setContent(this, itemAdapterListener)
    }
}
