/*
 * Concrete payment presenter for transfers. It adds no behaviour and only wires its arguments into
 * BasePaymentPresenter, so form state, update streams and the default getPaymentRequest error all
 * come from the base.
 */
package app.payment.template

import accounts.AccountRepository
import android.content.res.Resources
import app.payment.receipt.TransferItemBuilder
import app.attachment.AttachmentProvider
import app.payments.PaymentModel
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import app.transaction2.TransactionRepositoryImpl

class TransferPaymentPresenter(
    accountsRepository: AccountRepository,
    transactionModel: TransactionRepositoryImpl,
    paymentModel: PaymentModel,
    resources: Resources,
    paymentTemplateDto: PaymentTemplateDto,
    request: PaymentRequest?,
    fullView: Boolean,
    attachmentRepository: AttachmentProvider
) : BasePaymentPresenter(
    paymentTemplateDto,
    TransferItemBuilder(resources, fullView, transactionModel),
    accountsRepository,
    paymentModel,
    request,
    attachmentRepository
)
