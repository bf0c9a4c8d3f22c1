/*
 * Holds the display state of a payment form built around one template and an optional request.
 * update() takes values of mixed types: an AccountList fills the from- and to-account fields,
 * while a TimingPaymentResult, String or Long replaces the matching field. updater exposes the
 * same call as an RxJava Function. Every update changes this object in place and returns it, so
 * all callers share one instance. equals and hashCode compare the template, the request and the
 * derived fields by value.
 */
package app.payment.template

import au.com.valrevan.account.model.helper.iconId
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.payment.model.TimingPaymentResult

import com.valrevan.service.api.payment.model.PaymentTemplateDto

import app.accounts.AccountHelper
import app.payment.validation.FieldError
import io.reactivex.functions.Function

class PaymentFormState(
    val paymentTemplateDto: PaymentTemplateDto,
    val paymentRequest: PaymentRequest?
) {

    /**
     * The account fields below are written only by the AccountList branch of update.
     */
    var accountName: String? = null
        private set
    var availableBalance: String? = null
        private set
    var fromAccountIconId: Int = 0
        private set
    var fromBsbNumber: String? = null
        private set
    var toAccountName: String? = null
        private set
    var toAccountNumber: String? = null
        private set
    var toAccountIconId: Int = 0
        private set
    var toBsbNumber: String? = null
        private set
    /**
     * items has a public setter and is never changed by update.
     */
    var items: List<FieldError> = emptyList()
    var timingPaymentResult: TimingPaymentResult? = null
        private set
    /**
     * Set from a Long update; stays 0 until one arrives.
     */
    var timestamp: Long = 0L
        private set
    /**
     * Set from String updates and read only by equals and hashCode.
     */
    private var message: String? = null
    var isToCreditCard: Boolean = false
        private set

    /**
     * Each read builds a new Function, but every call on it mutates this same state rather than a copy.
     */
    val updater: Function<Any, PaymentFormState>
        get() = Function<Any, PaymentFormState> { update(it) }

    /**
     * Scans accounts.all in order and returns the first id match. A null accountId matches an
     * account whose id is also null, and no match gives null.
     */
    private fun findAccount(accounts: AccountList, accountId: String?): Account? {
        for (account in accounts.all) {
            if (accountId == account.id) {
                return account
            }
        }
        return null
    }

    // Applies the update to this state in place and returns it
    fun update(update: Any?): PaymentFormState {
        // Any other type, or null, matches no branch and the state comes back unchanged; an Int
        // such as 5 is not a Long, so it leaves timestamp alone.
        when (update) {
            is AccountList -> {
                val accounts = update
                val fromAccount = findAccount(accounts, paymentTemplateDto.fromAccountId)

                if (fromAccount != null) {
                    accountName = fromAccount.effectiveAccountName
                    fromBsbNumber = fromAccount.formatBsbAccountNumber()
                    availableBalance = fromAccount.displayAvailableBalance
                    fromAccountIconId = fromAccount.accountTypeEnum.iconId
                } else {
                    // Placeholder text is used when the from account is missing; fromAccountIconId
                    // keeps whatever value it already had.
                    accountName = "Account not selected"
                    fromBsbNumber = ""
                    availableBalance = ""
                }

                // recipient!! throws when the template has no recipient; with no toAccountId the
                // to-account fields keep their earlier values.
                if (paymentTemplateDto.recipient!!.toAccountId != null) {
                    val toAccount = findAccount(accounts, paymentTemplateDto.recipient!!.toAccountId)
                    // If the id is set but not in the list, the name fields become null, the icon
                    // id is kept and isToCreditCard turns false.
                    toAccountName = toAccount?.effectiveAccountName
                    toBsbNumber = toAccount?.formatBsbAccountNumber()
                    toAccountNumber = toAccount?.let { AccountHelper.getDisplayValue(it) }
                    toAccount?.accountTypeEnum?.let { toAccountIconId = it.iconId }
                    isToCreditCard = toAccount?.accountTypeEnum == AccountType.CREDIT_CARD
                }
            }
            is TimingPaymentResult -> timingPaymentResult = update
            is String -> message = update
            is Long -> timestamp = update
        }
        return this
    }

    /**
     * Compares field by field by value; keep it in step with hashCode so that equal states hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentFormState) return false
        return paymentTemplateDto == other.paymentTemplateDto &&
            paymentRequest == other.paymentRequest &&
            accountName == other.accountName &&
            availableBalance == other.availableBalance &&
            fromBsbNumber == other.fromBsbNumber &&
            toAccountName == other.toAccountName &&
            toAccountNumber == other.toAccountNumber &&
            toAccountIconId == other.toAccountIconId &&
            toBsbNumber == other.toBsbNumber &&
            items == other.items &&
            timingPaymentResult == other.timingPaymentResult &&
            timestamp == other.timestamp &&
            message == other.message
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier mix; null fields add 0, and timestamp goes through
        // Long.hashCode.
        var result = paymentTemplateDto.hashCode()
        result = 31 * result + (paymentRequest?.hashCode() ?: 0)
        result = 31 * result + (accountName?.hashCode() ?: 0)
        result = 31 * result + (availableBalance?.hashCode() ?: 0)
        result = 31 * result + (fromBsbNumber?.hashCode() ?: 0)
        result = 31 * result + (toAccountName?.hashCode() ?: 0)
        result = 31 * result + (toAccountNumber?.hashCode() ?: 0)
        result = 31 * result + toAccountIconId
        result = 31 * result + (toBsbNumber?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + (timingPaymentResult?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }
}
