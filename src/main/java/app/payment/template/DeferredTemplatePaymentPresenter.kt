/*
 * Creates a BasePaymentPresenter for a payment template whose receipt rows come from a
 * TransferReceiptItems built from the resources, the transfer-type flag and the transaction
 * repository. Every other dependency is handed to the base class unchanged.
 */
package app.payment.template

import accounts.AccountRepository
import android.content.res.Resources
import app.attachment.AttachmentProvider
import app.payment.receipt.TransferReceiptItems
import app.payments.PaymentModel
import app.transaction2.TransactionRepositoryImpl
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentTemplateDto

/**
 * Adds no members of its own, so all behaviour comes from the base class. It differs from the
 * sibling template presenters only in the receipt builder it passes to the base constructor.
 */
class DeferredTemplatePaymentPresenter(accountsRepository: AccountRepository,
                                       transactionModel: TransactionRepositoryImpl,
                                       paymentModel: PaymentModel,
                                       resources: Resources,
                                       paymentTemplateDto: PaymentTemplateDto,
                                       request: PaymentRequest?,
                                       isTransferTypeAllowed: Boolean,
                                       attachmentRepository: AttachmentProvider)
    : BasePaymentPresenter(paymentTemplateDto,
        TransferReceiptItems(resources,
                isTransferTypeAllowed,
                transactionModel), accountsRepository,
        paymentModel, request,
        attachmentRepository)
