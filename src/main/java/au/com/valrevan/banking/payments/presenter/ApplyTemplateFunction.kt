/*
 * Builds a state transform that loads a payment template into the presenter state, along with
 * description settings and attachments that the caller supplies.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.transaction.model.AddAttachmentDto

internal class ApplyTemplateFunction(
        private val template: PaymentTemplateDto,
        private val description: String,
        private val descriptionMaxLength: Int,
        private val descriptionSingleLine: Boolean,
        private val descriptionAllowEmoji: Boolean,
        private val descriptionVisible: Boolean,
        private val attachments: List<AddAttachmentDto>) :
        Function1<PresenterState, PresenterState> {
    /**
     * The amount becomes the template amount's string form, or an empty string when the template
     * has no amount. Any earlier service error and any category predictions are cleared, so they
     * do not carry over to the new template.
     */
    override fun invoke(it: PresenterState) = it.copy(
            paymentTemplateDto = template,
            amount = template.amount?.toString() ?: "",
            description = description,
            descriptionVisible = descriptionVisible,
            descriptionAllowEmoji = descriptionAllowEmoji,
            descriptionMaxLength = descriptionMaxLength,
            descriptionSingleLine = descriptionSingleLine,
            internalTransfer = template.isInternalTransferTagEnabled,
            attachments = attachments,
            businessMacServiceThrowable = null,
            categoryPredictionItemsList = emptyList()
    )
}
