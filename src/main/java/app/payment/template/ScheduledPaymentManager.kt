/*
 * A presenter for payments loaded from a template. It builds its request from the template through
 * the shared PaymentRequestFactory, and it adds an account-list load to the base class's extra
 * streams. The secondary constructor chooses EditablePaymentItems as the item builder, made from
 * the resources, transaction model and the internal-transfer and tax flags.
 */
package app.payment.template

import accounts.AccountRepository
import android.content.res.Resources
import app.attachment.AttachmentProvider
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Observable
import io.reactivex.Single
import app.payments.PaymentModel
import app.payment.receipt.EditablePaymentItems
import app.payment.receipt.PaymentItemBuilder
import app.transaction2.TransactionRepositoryImpl
import app.util.toArrayList

class ScheduledPaymentManager(
        accountsRepository: AccountRepository,
        paymentModel: PaymentModel,
        paymentTemplateDto: PaymentTemplateDto,
        itemBuilder: PaymentItemBuilder?,
        request: PaymentRequest?,
        attachmentRepository: AttachmentProvider) : BasePaymentPresenter(paymentTemplateDto, itemBuilder, accountsRepository,
        paymentModel, request, attachmentRepository) {

    /**
     * Resources and transactionModel go only to EditablePaymentItems, and both flags are passed to
     * it unchanged.
     */
    constructor(accountsRepository: AccountRepository,
                transactionModel: TransactionRepositoryImpl, paymentModel: PaymentModel,
                resources: Resources, paymentTemplateDto: PaymentTemplateDto,
                request: PaymentRequest?, isInternalTransfer: Boolean, isTaxPayment: Boolean,
                attachmentRepository: AttachmentProvider) : this(accountsRepository, paymentModel,
            paymentTemplateDto, EditablePaymentItems(resources, isInternalTransfer, transactionModel,
            isTaxPayment), request, attachmentRepository)

    public override fun createExtraPayments(): List<Observable<*>> {
        // Copies the base list into a mutable list before appending, then returns a read-only
        // copy.
        val observables = super.createExtraPayments().toArrayList()
        // The account list is loaded with false as its argument and turned into an Observable to
        // fit the list's element type.
        observables.add(accountsRepository.getAccountListOrRefresh(false).toObservable())
        return observables.toList()
    }

    override fun getPaymentRequest(): Single<PaymentRequest> {
        // Uses the template held by the base class; loadTemplateRequest turns a failed account
        // lookup into None.
        return factory.loadTemplateRequest(paymentTemplate, accountsRepository, paymentModel)
    }

    companion object {
        /**
         * A single factory shared by all instances; getPaymentRequest and AccountZipper both use
         * it.
         */
        val factory = PaymentRequestFactory()
    }
}
