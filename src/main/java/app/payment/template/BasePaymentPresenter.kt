/*
 * Base for presenters that drive a payment form from a template. It keeps a PaymentFormState built
 * from the template and an optional request. observeUpdates merges the streams from
 * createExtraPayments and maps each emission through the state's updater. Those streams are the
 * account list, the timing payment, the formatted current date and the maximum attachment size.
 * Subclasses may extend that list, and must override getPaymentRequest before calling it. The
 * companion functions copy template fields, the account source and the current date into a
 * PaymentAdditionalInfo without needing a presenter instance.
 */
package app.payment.template

import accounts.AccountRepository
import app.attachment.AttachmentProvider
import app.common.AppException
import app.payment.receipt.PaymentItemBuilder
import app.payment.validation.FieldError
import app.payments.PaymentModel
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.disclaimer.model.Disclaimers
import au.com.valrevan.repository.payment.model.PaymentAdditionalInfo
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.transaction.model.Attachment
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

abstract class BasePaymentPresenter protected constructor(
    paymentTemplateDto: PaymentTemplateDto,
    val view: PaymentItemBuilder?,
    protected val accountsRepository: AccountRepository,
    protected val paymentModel: PaymentModel,
    request: PaymentRequest?,
    private val attachmentRepository: AttachmentProvider
) {
    /**
     * The state owns the template; paymentTemplate below reads through it on every access.
     */
    private val state = PaymentFormState(paymentTemplateDto, request)

    val paymentTemplate: PaymentTemplateDto get() = state.paymentTemplateDto

    /**
     * Builds a new Single on each access from the template's current fromAccountId.
     */
    val fromAccount: Single<Account> get() = accountsRepository.getAccount(paymentTemplate.fromAccountId)

    /**
     * Streams of unrelated item types share one list; once merged, their emissions arrive in
     * whatever order the sources produce them.
     */
    open fun createExtraPayments(): List<Observable<*>> = arrayListOf<Observable<*>>().apply {
        // A null model becomes an empty AccountList, so the stream emits a list rather than null.
        add(accountsRepository.observeAccountList().map { it.model ?: AccountList() })
        add(
            paymentModel.getTimingDescription(paymentTemplate.scheduleDto)
                .flatMap { paymentDate ->
                    val fromAccountId = paymentTemplate.fromAccountId ?: return@flatMap Single.error(
                        AppException("fromAccountId null")
                    )
                    // A missing account id or recipient becomes an error, which the
                    // onErrorResumeNext below turns into an empty completion.
                    val recipient = paymentTemplate.recipient ?: return@flatMap Single.error(
                        AppException("recipient null")
                    )
                    paymentModel.getTimingPayment(fromAccountId, recipient, paymentDate)
                }.toObservable()
                // a failed timing lookup must not end the merged stream
                .onErrorResumeNext(Observable.empty())
        )
        // Uses the same pattern as zipAdditionalInfo, so both produce the date in one format.
        add(paymentModel.formatDate("yyyy-MM-dd").toObservable())
        add(attachmentRepository.getMaxAttachmentSize().toObservable())
    }

    /**
     * Subclasses that build requests must override this; the default only emits an error.
     */
    open fun getPaymentRequest(): Single<PaymentRequest> {
        return Single.error(
            UnsupportedOperationException("Should be overridden if used!")
        )
    }

    fun loadAdditionalInfo(): Single<PaymentAdditionalInfo> = zipAdditionalInfo(
        paymentTemplate, accountsRepository, paymentModel
    )

    fun observeUpdates(): Observable<PaymentFormState> {
        // Under Rx merge, an error from any source other than the guarded timing stream ends the
        // whole update stream.
        return Observable.merge(createExtraPayments())
            .map(state.updater)
    }

    fun hasPaymentItems(): Boolean = state.items.isNotEmpty()

    fun showDisclaimers(disclaimers: Disclaimers?) {
        view?.disclaimers = disclaimers
    }

    fun setFieldErrors(fieldErrors: List<FieldError>) {
        // Field errors replace the state's items, so hasPaymentItems reports whether any errors
        // are currently set.
        state.items = fieldErrors
    }

    fun setItemVisibility(paymentItemVisibility: PaymentValidity) {
        view?.toggleState = paymentItemVisibility
    }

    /**
     * zipAdditionalInfo applies !! to fromAccountId while assembling the Single, so a template
     * without one throws before anything subscribes.
     */
    companion object {

        fun zipAdditionalInfo(
            paymentTemplateDto: PaymentTemplateDto,
            accountsRepository: AccountRepository,
            paymentModel: PaymentModel
        ): Single<PaymentAdditionalInfo> = Singles.zip(
            accountsRepository.getAccount(paymentTemplateDto.fromAccountId!!),
            paymentModel.formatDate("yyyy-MM-dd")
        ) { account, currentDate ->
            buildAdditionalInfo(
                account, paymentTemplateDto, currentDate
            )
        }

        fun buildAdditionalInfo(
            account: Account?,
            paymentTemplateDto: PaymentTemplateDto,
            currentDate: String?
        ): PaymentAdditionalInfo {
            return PaymentAdditionalInfo().apply {
                amount = paymentTemplateDto.amount
                indexDate = currentDate
                category = paymentTemplateDto.category
                notes = paymentTemplateDto.notes
                isInternalTransfer = paymentTemplateDto.isInternalTransferTagEnabled
                tags = paymentTemplateDto.tags
                accountSource = account?.source
                // An attachment is kept only when both its id and its name are non-null.
                val list = paymentTemplateDto.attachments?.mapNotNull { addAttachmentDto ->
                    addAttachmentDto.id?.let { id ->
                        addAttachmentDto.name?.let { name ->
                            Attachment(id, name)
                        }
                    }
                }
                // Three attachments, one missing a name, give a list of two; an empty or absent
                // list leaves attachments null.
                attachments = if (list?.isNotEmpty() == true) list else null
            }
        }
    }
}
