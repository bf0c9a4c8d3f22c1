/*
 * Binds a payment request screen to the shared template presenter logic. It does so by building
 * the review items from the resources, the optional-description flag and the transaction
 * repository.
 */
package app.payment.template

import android.content.res.Resources
import accounts.AccountRepository
import app.attachment.AttachmentProvider
import app.payment.receipt.ReviewPaymentItems
import app.payments.PaymentModel
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentTemplateDto

/**
 * Adds no members of its own; all behaviour comes from BasePaymentPresenter, and the request may
 * be null.
 */
class PaymentRequestPresenter constructor(
        accountsRepository: AccountRepository,
        transactionModel: app.transaction2.TransactionRepository,
        paymentModel: PaymentModel,
        resources: Resources,
        paymentTemplateDto: PaymentTemplateDto,
        request: PaymentRequest?,
        showOptionalDescription: Boolean,
        attachmentRepository: AttachmentProvider
) : BasePaymentPresenter(paymentTemplateDto, ReviewPaymentItems(resources, showOptionalDescription, transactionModel), accountsRepository, paymentModel, request, attachmentRepository)
