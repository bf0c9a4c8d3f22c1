/*
 * Creates a BasePaymentPresenter for a payment template whose receipt rows come from a
 * ReceiptItemBuilder made from the resources and the transaction repository. Every other
 * dependency is handed to the base class unchanged.
 */
package app.payment.template

import accounts.AccountRepository
import android.content.res.Resources
import app.attachment.AttachmentProvider
import app.payment.receipt.ReceiptItemBuilder
import app.payments.PaymentModel
import app.transaction2.TransactionRepositoryImpl
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentTemplateDto

/**
 * Has no members of its own. It differs from the sibling template presenters only in the receipt
 * builder it supplies to the base constructor.
 */
class TemplatePaymentResourcesPresenter(accountsRepository: AccountRepository,
                                        transactionModel: TransactionRepositoryImpl,
                                        paymentModel: PaymentModel,
                                        resources: Resources,
                                        paymentTemplateDto: PaymentTemplateDto,
                                        request: PaymentRequest?,
                                        isEnabled: Boolean,
                                        attachmentRepository: AttachmentProvider)
    : BasePaymentPresenter(paymentTemplateDto,
        ReceiptItemBuilder(resources, transactionModel),
        accountsRepository, paymentModel, request,
        attachmentRepository)
