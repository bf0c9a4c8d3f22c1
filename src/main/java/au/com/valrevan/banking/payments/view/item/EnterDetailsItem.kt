/*
 * Carries the enter-payment form's state as one list item: funds, amount, description rules,
 * schedule, reference number, category choices, notes and errors. The item creates an
 * EnterDetailsViewHolder and gives it the whole item plus the adapter listener so the holder can
 * fill the form.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.EnterDetailsViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.transaction.view.holder.CategoryPredictionItem
import java.io.Serializable

class EnterDetailsItem(
    content: Content
) : BaseItem<EnterDetailsItem.Content, EnterDetailsViewHolder>(content) {

    /**
     * Data class equality covers every field, including the prediction list; Serializable holds at
     * runtime only if each non-null value, the list and its elements included, is serializable.
     */
    data class Content(
        val availableFunds: String?,
        val amount: String?,
        val description: String?,
        val descriptionVisible: Boolean,
        val descriptionAllowEmoji: Boolean,
        val descriptionMaxLength: Int,
        val descriptionSingleLine: Boolean,
        val dailyLimitAlertType: String,
        val dailyLimit: String,
        val paymentFrequency: String?,
        val payingWhen: String?,
        val arrivingWhen: String?,
        val untilWhen: String?,
        val showAdditionalInfo: Boolean,
        val crn: String?,
        val crnVisible: Boolean,
        val category: String?,
        val subCategory: String?,
        val categoryPredictionsList: List<CategoryPredictionItem>?,
        val notes: String?,
        val taxRelated: Boolean,
        val internalTransfer: Boolean,
        val attachmentMaxSize: Long,
        val genericError: String?,
        val whenError: String?
    ) : Serializable

    /**
     * Returns a fresh object on each call, so no per-field difference is reported.
     */
    override fun getChangePayload(newItem: BaseItem<*, *>): Any {
        return Any()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): EnterDetailsViewHolder {
        return EnterDetailsViewHolder(layoutInflater, parent)
    }

    /**
     * The id is tied to itemType rather than to the content, so edits to the form leave the id
     * unchanged.
     */
    override fun getId(): Long {
        return itemType.toLong()
    }

    override fun onBindViewHolder(
        holder: EnterDetailsViewHolder, itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }
}
