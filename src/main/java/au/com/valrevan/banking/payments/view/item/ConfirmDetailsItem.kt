/*
 * Holds everything the confirm-payment view shows (amount, accounts, payee, schedule and per-field
 * error texts) in one list item; the item creates a ConfirmDetailsViewHolder and binds it by
 * passing itself along with the adapter listener.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import accountselector.PaymentRequestView.UiFromAccount
import accountselector.PaymentRequestView.UiToAccount
import au.com.valrevan.banking.payments.view.holder.ConfirmDetailsViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.payment.model.Payee
import java.io.Serializable

class ConfirmDetailsItem(
    content: Content
) : BaseItem<ConfirmDetailsItem.Content, ConfirmDetailsViewHolder>(content) {

    /**
     * As a data class, two Contents with equal fields compare equal; Serializable only succeeds at
     * runtime if every non-null value, such as the account and payee objects, is serializable too.
     */
    data class Content(
        val amount: String?,
        val description: String?,
        val fromAccount: UiFromAccount?,
        val toAccount: UiToAccount?,
        val payee: Payee?,
        val eftCode: String?,
        val paymentFrequency: String?,
        val payingWhen: String?,
        val arrivingWhen: String?,
        val untilWhen: String?,
        val paymentType: String?,
        val additionalInfoEnabled: Boolean,
        val additionalInfoVisible: Boolean,
        val amountError: String?,
        val fromAccountError: String?,
        val toAccountError: String?,
        val whenError: String?
    ) : Serializable

    /**
     * Returns a new plain object on each call, so the payload never says which fields changed.
     */
    override fun getChangePayload(newItem: BaseItem<*, *>): Any {
        return Any()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ConfirmDetailsViewHolder {
        return ConfirmDetailsViewHolder(layoutInflater, parent)
    }

    /**
     * The id comes from itemType alone, not from the content, so new amounts or errors keep the
     * same id.
     */
    override fun getId(): Long {
        return itemType.toLong()
    }

    override fun onBindViewHolder(
        holder: ConfirmDetailsViewHolder, itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }
}
