/*
 * Presents an internal transfer built from a saved payment template. The companion looks up both
 * accounts named by the template, zips the two results and maps the pair into a PaymentRequest.
 * getPaymentRequest hands that work to the loader, using the template and account repository held
 * by the base class. The secondary constructor supplies a PaymentDetailItemBuilder as the item
 * builder. createExtraPayments appends an account-list load to the extra streams the base class
 * already provides.
 */
package app.payment.template

import accounts.AccountRepository
import android.content.res.Resources
import app.accounts.AccountFormatter
import app.attachment.AttachmentProvider
import app.payment.mapper.PaymentScheduleMapper
import app.payment.receipt.PaymentDetailItemBuilder
import app.payment.receipt.PaymentItemBuilder
import app.payments.PaymentModel
import app.transaction2.TransactionRepositoryImpl
import app.util.toArrayList
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.payment.model.PaymentSchedule
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Observable
import io.reactivex.Single
import support.CollectionUtils
import io.reactivex.functions.BiFunction

class InternalTransferPresenter constructor(accountsRepository: AccountRepository,
                                            paymentModel: PaymentModel,
                                            paymentTemplateDto: PaymentTemplateDto,
                                            transactionListItemBuilder: PaymentItemBuilder?,
                                            request: PaymentRequest?,
                                            attachmentRepository: AttachmentProvider)
    : BasePaymentPresenter(paymentTemplateDto,
        transactionListItemBuilder, accountsRepository,
        paymentModel, request,
        attachmentRepository) {

    /**
     * Convenience constructor that builds the item builder from resources, transactionModel and
     * the two flags, so callers need not create it themselves; the primary constructor also
     * accepts a null builder.
     */
    constructor(accountsRepository: AccountRepository,
                transactionModel: TransactionRepositoryImpl,
                paymentModel: PaymentModel,
                resources: Resources,
                paymentTemplateDto: PaymentTemplateDto,
                request: PaymentRequest?,
                isTransferTypeAllowed: Boolean,
                isEnabled: Boolean,
                attachmentRepository: AttachmentProvider):
            this(accountsRepository,
                    paymentModel,
                    paymentTemplateDto,
                    PaymentDetailItemBuilder(resources,
                            isTransferTypeAllowed,
                            transactionModel, isEnabled),
                    request, attachmentRepository)

    companion object Factory {

        // Adapts createPaymentRequest to RxJava's BiFunction so Single.zip can call it, with the
        // from account as t and the to account as u, matching the order in which the two sources
        // are passed to zip.
        private class ZipCombiner(private val paymentTemplate: PaymentTemplateDto): BiFunction<Account, Account, PaymentRequest> {
            override fun apply(t: Account, u: Account): PaymentRequest {
                return createPaymentRequest(paymentTemplate, t, u)
            }
        }

        // Emits one request only after both account lookups succeed; if either Single errors, the
        // zipped Single errors too. The !! checks throw a NullPointerException when loadRequest is
        // called, before any subscription, if the template has no from account id, no recipient or
        // no to account id.
        fun loadRequest(paymentTemplateDto: PaymentTemplateDto,
                        accountsRepository: AccountRepository): Single<PaymentRequest> {
            val accountFromId = paymentTemplateDto.fromAccountId
            val accountToId = paymentTemplateDto.recipient?.toAccountId!!

            return Single.zip(accountsRepository.getAccount(accountFromId!!),
                    accountsRepository.getAccount(accountToId),
                    ZipCombiner(paymentTemplateDto))
        }

        private fun createPaymentRequest(paymentTemplate: PaymentTemplateDto,
                                         fromAccount: Account,
                                         toAccount: Account): PaymentRequest {

            val request = PaymentRequest()

            request._checksum = paymentTemplate.checksum

            request.id = paymentTemplate.id
            request.toAccountId = paymentTemplate.recipient?.toAccountId

            // A null or empty template description is skipped, so the request keeps whatever
            // description PaymentRequest() gave it.
            if (paymentTemplate.description.isNullOrEmpty() == false) {
                request.description = paymentTemplate.description
                val description = request.description ?: ""

                // Descriptions are cut to 12 characters for mortgage and offset source accounts
                if (fromAccount.accountTypeEnum === AccountType.MORTGAGE || fromAccount.accountTypeEnum === AccountType.OFFSET) {
                    // Example: a 20-character description on an OFFSET account keeps only its
                    // first 12 characters, while a 12-character one is left as is; === works here
                    // because enum constants are singletons.
                    if (description.length > 12) {
                        request.description = description.substring(0, 12)
                    }
                }
            }

            request.paymentType = "internal_transfer"
            request.fromAccountId = fromAccount.id
            request.fromAccountName = fromAccount.accountName
            // The from side uses AccountFormatter.truncateLabel on the nickname and product name,
            // while the to side takes the account's own effectiveAccountName.
            request.fromAccountEffectiveName = AccountFormatter.truncateLabel(fromAccount.nickname,
                    fromAccount.product.productName)
            request.toAccountName = toAccount.effectiveAccountName
            request.amount = paymentTemplate.amount

            // A template without a schedule gives a null schedule, and so a null scheduleType
            // below.
            val paymentSchedule: PaymentSchedule? = when (paymentTemplate.scheduleDto) {
                null -> null
                else -> PaymentScheduleMapper().toPaymentSchedule(paymentTemplate.scheduleDto!!)
            }

            // Only deferred and recurring schedules are attached to the request; any other type
            // still sets scheduleType below but leaves schedule unset.
            if ("deferred" == paymentSchedule?.scheduleType
                    || "recurring" == paymentSchedule?.scheduleType) {
                request.schedule = paymentSchedule
            }

            request.scheduleType = paymentSchedule?.scheduleType

            return request
        }
    }

    override fun createExtraPayments(): List<Observable<*>> {
        // Copies the base list into a mutable ArrayList so one more stream can be appended.
        val baseExtras = super.createExtraPayments().toArrayList()

        // The Single from getAccountListOrRefresh is converted to an Observable to fit the list's
        // element type.
        baseExtras.add(accountsRepository.getAccountListOrRefresh(false).toObservable())

        return CollectionUtils.toList(baseExtras)
    }

    override fun getPaymentRequest(): Single<PaymentRequest> {
        // Each call builds a new zipped Single through loadRequest, which calls getAccount again
        // for both account ids.
        return InternalTransferPresenter.loadRequest(paymentTemplate, accountsRepository)
    }


}
