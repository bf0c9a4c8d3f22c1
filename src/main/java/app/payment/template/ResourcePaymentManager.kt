/*
 * A presenter that adds nothing to BasePaymentPresenter except its choice of receipt items. It
 * builds FailedPaymentReceiptItems from the resources and transaction model. It passes that
 * builder to the base constructor with the template, account repository, payment model, optional
 * request and attachment provider. The resources and transaction model are used only for the item
 * builder.
 */
package app.payment.template

import accounts.AccountRepository
import android.content.res.Resources
import app.attachment.AttachmentProvider
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import app.payments.PaymentModel
import app.payment.receipt.FailedPaymentReceiptItems
import app.transaction2.TransactionRepositoryImpl

class ResourcePaymentManager(
        accountsRepository: AccountRepository,
        transactionModel: TransactionRepositoryImpl,
        paymentModel: PaymentModel,
        resources: Resources,
        paymentTemplateDto: PaymentTemplateDto,
        request: PaymentRequest?,
        attachmentRepository: AttachmentProvider) :
        BasePaymentPresenter(paymentTemplateDto, FailedPaymentReceiptItems(resources,
                transactionModel), accountsRepository, paymentModel, request, attachmentRepository)
