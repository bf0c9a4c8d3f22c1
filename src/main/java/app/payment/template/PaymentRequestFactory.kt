/*
 * Rebuilds a PaymentRequest from a saved payment template and can also fill in the source-account
 * fields. loadTemplateRequest zips the source-account lookup with a formatted date and passes both
 * to AccountZipper. AccountZipper calls the companion createRequest with the instance held by
 * ScheduledPaymentManager, and that calls the private builder. The builder copies payee fields
 * according to the payee's payment type, then account data, amount, schedule and additional info.
 */
package app.payment.template

import accounts.AccountRepository
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.helper.isEftRequired
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import accounts.AccountDisplayNames
import option.None
import io.reactivex.Single
import payee.PayeeMapper
import app.payments.PaymentModel
import app.reactive.toOptionalSingle
import app.payment.mapper.PaymentScheduleMapper

class PaymentRequestFactory {
    /**
     * Builds the request in a single apply block; itemId goes straight to buildAdditionalInfo, and
     * on the zip path it holds the formatted date.
     */
    private fun createRequestFromTemplate(
            paymentTemplateDto: PaymentTemplateDto,
            account: Account?,
            itemId: String?
    ): PaymentRequest {
        // The payee is null when the template has no recipient or the recipient has no toPayee.
        // Then no type branch runs and toAccountName stays null.
        val payee = paymentTemplateDto.recipient?.toPayee?.let { PayeeMapper().map(it) }
        return PaymentRequest().apply {
            _checksum = paymentTemplateDto.checksum
            // Only an edited template carries its id over; any other template gives a request with
            // no id.
            if (paymentTemplateDto.isEdit) {
                id = paymentTemplateDto.id
            }

            // Only npp, funds_transfer and bpay set type-specific fields; any other payment type,
            // or null, leaves paymentType unset. A non-null payment type implies a non-null payee,
            // so the !! in each branch holds.
            when (payee?.paymentType) {
                "npp" -> {
                    payId = payee!!.payId
                    payIdType = payee.payIdType
                    payIdName = payee.payIdName
                    // A null or empty description leaves description unset instead of copying an
                    // empty string.
                    if (paymentTemplateDto.description.orEmpty().isNotEmpty()) {
                        description = paymentTemplateDto.description
                    }
                    paymentType = "npp"
                    endToEndId = paymentTemplateDto.endToEndId
                }
                "funds_transfer" -> {
                    toAccountNumber = payee!!.formattedAccountNumber
                    bsbCode = payee.bsb
                    if (paymentTemplateDto.description.orEmpty().isNotEmpty()) {
                        description = paymentTemplateDto.description
                    }
                    paymentType = "funds_transfer"

                    // The EFT code is copied only when the template says it is required; otherwise
                    // eftCode is set to null.
                    val eft = if (paymentTemplateDto.isEftRequired()) paymentTemplateDto.eft else null
                    eftCode = eft
                }
                "bpay" -> {
                    billerCode = payee!!.billerCode
                    // The template's reference takes priority; when it is null or empty, the
                    // payee's stored reference is used.
                    if (paymentTemplateDto.reference.orEmpty().isNotEmpty()) {
                        referenceNumber = paymentTemplateDto.reference
                    } else {
                        referenceNumber = payee.reference
                    }
                    if (paymentTemplateDto.description.orEmpty().isNotEmpty()) {
                        description = paymentTemplateDto.description
                    }
                    paymentType = "bpay"
                }
            }
            // Without an account, every from-account field stays unset and no description trimming
            // happens.
            if (account != null) {
                var descr = description ?: ""
                val accType = account.accountTypeEnum
                // Mortgage and offset accounts keep only the first 12 characters of the
                // description, so a 20-character description becomes its first 12. A null
                // description stays null, because description is written only inside this branch.
                if ((accType == AccountType.MORTGAGE || accType == AccountType.OFFSET) && descr.length > 12) {
                    descr = descr.substring(0, 12)
                    description = descr
                }

                accountType = account.accountType
                fromAccountId = account.id
                fromAccountEffectiveName = AccountDisplayNames.getNicknameOrProductName(account)
                fromAccountName = account.accountName
                fromAccountNumber = account.accountNumber
            }

            toAccountName = payee?.effectiveAccountName
            amount = paymentTemplateDto.amount
            // The schedule is attached only for deferred or recurring types, but scheduleType is
            // copied for any type. So any other type sets scheduleType with no schedule.
            val schedule = paymentTemplateDto.scheduleDto?.let { PaymentScheduleMapper().toPaymentSchedule(it) }
            if ("deferred" == schedule?.scheduleType || "recurring" == schedule?.scheduleType) {
                this.schedule = schedule
            }
            scheduleType = schedule?.scheduleType
            // Additional info receives the account, which may be null, and the itemId.
            paymentAdditionalInfo = BasePaymentPresenter.buildAdditionalInfo(account, paymentTemplateDto, itemId)
        }
    }

    /**
     * The !! throws when the template has no fromAccountId. A failed account lookup becomes None
     * instead of failing the Single, but a failed date format still fails the zip.
     */
    fun loadTemplateRequest(
            paymentTemplateDto: PaymentTemplateDto, accountsRepository: AccountRepository, paymentModel: PaymentModel): Single<PaymentRequest> {
        return Single.zip(
                accountsRepository.getAccount(paymentTemplateDto.fromAccountId!!).toOptionalSingle().onErrorReturnItem(None),
                paymentModel.formatDate("yyyy-MM-dd"),
                AccountZipper(paymentTemplateDto)
        )
    }

    companion object {
        /**
         * Recreates template [PaymentRequest] for loading the payment object, from data in [paymentTemplateDto].
         */
        fun createRequest(
                instance: PaymentRequestFactory,
                paymentTemplateDto: PaymentTemplateDto,
                account: Account?,
                formattedDate: String?
        ): PaymentRequest {
            // Runs from the companion, which can reach the private builder on the given instance.
            return instance.createRequestFromTemplate(paymentTemplateDto, account, formattedDate)
        }
    }
}
