/*
 * Sets up BasePaymentPresenter for the review screen, passing the template, the request, the
 * repositories and a PaymentReceiptItems built from resources, showEditDialogEnable and
 * transactionModel.
 */
package app.payment.template

import android.content.res.Resources

import au.com.valrevan.repository.payment.model.PaymentRequest

import com.valrevan.service.api.payment.model.PaymentTemplateDto

import app.attachment.AttachmentProvider
import accounts.AccountRepository
import app.payments.PaymentModel
import app.payment.receipt.PaymentReceiptItems
import app.transaction2.TransactionRepository

/**
 * The constructor only forwards arguments; transactionModel reaches the base class solely through
 * PaymentReceiptItems.
 */
class PaymentReviewPresenter(
    accountsRepository: AccountRepository,
    transactionModel: TransactionRepository,
    paymentModel: PaymentModel,
    resources: Resources,
    paymentTemplateDto: PaymentTemplateDto,
    request: PaymentRequest?,
    showEditDialogEnable: Boolean,
    attachmentRepository: AttachmentProvider
) : BasePaymentPresenter(
    paymentTemplateDto,
    PaymentReceiptItems(resources, showEditDialogEnable, transactionModel),
    accountsRepository,
    paymentModel,
    request,
    attachmentRepository
)
