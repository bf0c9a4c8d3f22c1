/*
 * Carries one payment's details, such as BPAY, bank-account, internal-transfer and PayID fields,
 * on top of the state it inherits from TwoFaResponse. Instances are mutable and come from one of
 * three places: the empty constructor followed by field assignments, the copy constructor, or
 * createInternalTransfer, which fills in an immediate internal transfer. equals and hashCode both
 * start from the TwoFaResponse result and then cover every field declared here, so the two stay in
 * step for hashed collections. isDualAuth reads its answer from the nested authorization object.
 */
package au.com.valrevan.repository.payment.model

import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import java.math.BigDecimal

class PaymentRequest : TwoFaResponse {
    /**
     * paymentType, status and scheduleType start as the string not_set rather than null, so a
     * fresh instance compares unequal to one where these were set to null.
     */
    var paymentType: String? = "not_set"
    var toAccountId: String? = null
    var status: String? = "not_set"
    var scheduleType: String? = "not_set"
    var bpayReceiptNumber: String? = null
    var billerCode: String? = null
    var referenceNumber: String? = null
    var billerShortName: String? = null
    var accountType: String? = null
    var fromAccountName: String? = null
    var fromAccountEffectiveName: String? = null
    var fromAccountNumber: String? = null
    var id: String? = null
    var channelId: String? = null
    var receiptNumber: String? = null
    var fromAccountId: String? = null
    var amount: BigDecimal? = null
    var _checksum: String? = null
    var toAccountNumber: String? = null
    var toAccountName: String? = null
    var bsbCode: String? = null
    var description: String? = null
    var eftCode: String? = null
    var rsaTransactionId: String? = null
    var remitter: String? = null
    var action: String? = null
    var isAlreadyAuthedByUser = false
    /**
     * Source of isDualAuth; while this is null the payment counts as not needing dual
     * authorisation.
     */
    var authorization: Authorization? = null
    var schedule: PaymentSchedule? = null
    var paymentAdditionalInfo: PaymentAdditionalInfo? = null
    /**
     * Holds at most one Warning value; null means no warning is set.
     */
    var warning: Warning? = null

    //Pay ID Fields
    var payId: String? = null
    var payIdName: String? = null
    var payIdType: String? = null
    var endToEndId: String? = null
    var serviceLevel: String? = null
    var creationDateTime: String? = null

    enum class Warning {
        PAY_ID_CHANGED,
        DUPLICATE_PAYMENT
    }

    /**
     * Leaves every field at its declared default: not_set for the three strings above, false for
     * isAlreadyAuthedByUser and null for everything else.
     */
    constructor() : super()
    /**
     * Copies every field declared in this class by plain assignment, so the copy and the source
     * share the same Authorization, PaymentSchedule and PaymentAdditionalInfo objects, and a
     * change inside one of those shows in both. Inherited TwoFaResponse state comes from its
     * no-argument constructor, not from the source. Because equals also runs super.equals, whether
     * a copy equals its source depends on what TwoFaResponse compares.
     */
    constructor(paymentRequest: PaymentRequest) : super() {
        this.bpayReceiptNumber = paymentRequest.bpayReceiptNumber
        this.billerCode = paymentRequest.billerCode
        this.referenceNumber = paymentRequest.referenceNumber
        this.billerShortName = paymentRequest.billerShortName
        this.accountType = paymentRequest.accountType
        this.fromAccountName = paymentRequest.fromAccountName
        this.fromAccountEffectiveName = paymentRequest.fromAccountEffectiveName
        this.fromAccountNumber = paymentRequest.fromAccountNumber
        this.id = paymentRequest.id
        this.channelId = paymentRequest.channelId
        this.receiptNumber = paymentRequest.receiptNumber
        this.fromAccountId = paymentRequest.fromAccountId
        this.toAccountId = paymentRequest.toAccountId
        this.amount = paymentRequest.amount
        this._checksum = paymentRequest._checksum
        this.toAccountNumber = paymentRequest.toAccountNumber
        this.toAccountName = paymentRequest.toAccountName
        this.bsbCode = paymentRequest.bsbCode
        this.description = paymentRequest.description
        this.eftCode = paymentRequest.eftCode
        this.rsaTransactionId = paymentRequest.rsaTransactionId
        this.remitter = paymentRequest.remitter
        this.action = paymentRequest.action
        this.isAlreadyAuthedByUser = paymentRequest.isAlreadyAuthedByUser
        this.paymentType = paymentRequest.paymentType
        this.status = paymentRequest.status
        this.scheduleType = paymentRequest.scheduleType
        this.authorization = paymentRequest.authorization
        this.schedule = paymentRequest.schedule
        this.paymentAdditionalInfo = paymentRequest.paymentAdditionalInfo
        this.warning = paymentRequest.warning
        this.payId = paymentRequest.payId
        this.payIdName = paymentRequest.payIdName
        this.payIdType = paymentRequest.payIdType
        this.endToEndId = paymentRequest.endToEndId
        this.serviceLevel = paymentRequest.serviceLevel
        this.creationDateTime = paymentRequest.creationDateTime
    }

    /**
     * After the identity shortcut it accepts any PaymentRequest, subclasses included, and the
     * TwoFaResponse part must match before the fields are compared. A field added to this class
     * has to go here, into hashCode and into the copy constructor, to keep the three consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentRequest) return false
        if (!super.equals(other)) return false

        if (bpayReceiptNumber != other.bpayReceiptNumber) return false
        if (paymentType != other.paymentType) return false
        if (status != other.status) return false
        if (scheduleType != other.scheduleType) return false
        if (billerCode != other.billerCode) return false
        if (referenceNumber != other.referenceNumber) return false
        if (billerShortName != other.billerShortName) return false
        if (accountType != other.accountType) return false
        if (fromAccountName != other.fromAccountName) return false
        if (fromAccountEffectiveName != other.fromAccountEffectiveName) return false
        if (fromAccountNumber != other.fromAccountNumber) return false
        if (id != other.id) return false
        if (channelId != other.channelId) return false
        if (receiptNumber != other.receiptNumber) return false
        if (fromAccountId != other.fromAccountId) return false
        if (toAccountId != other.toAccountId) return false
        // BigDecimal equality also compares scale, so amounts of 10.0 and 10.00 make two requests
        // unequal, and their hash codes differ as well.
        if (amount != other.amount) return false
        if (_checksum != other._checksum) return false
        if (toAccountNumber != other.toAccountNumber) return false
        if (toAccountName != other.toAccountName) return false
        if (bsbCode != other.bsbCode) return false
        if (eftCode != other.eftCode) return false
        if (description != other.description) return false
        if (rsaTransactionId != other.rsaTransactionId) return false
        if (remitter != other.remitter) return false
        if (action != other.action) return false
        if (isAlreadyAuthedByUser != other.isAlreadyAuthedByUser) return false
        if (authorization != other.authorization) return false
        if (schedule != other.schedule) return false
        if (paymentAdditionalInfo != other.paymentAdditionalInfo) return false
        if (warning != other.warning) return false
        if (payId != other.payId) return false
        if (payIdType != other.payIdType) return false
        if (payIdName != other.payIdName) return false
        if (endToEndId != other.endToEndId) return false
        if (serviceLevel != other.serviceLevel) return false
        if (creationDateTime != other.creationDateTime) return false
        return true
    }

    /**
     * Folds each field into the inherited hash as result = 31 * result + fieldHash, with null
     * counting as 0. For example, a super hash of 1 and a null bpayReceiptNumber give 31 after the
     * first step, and Int overflow just wraps. The field order here need not match equals; only
     * the set of fields must be the same.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (bpayReceiptNumber?.hashCode() ?: 0)
        result = 31 * result + (paymentType?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (scheduleType?.hashCode() ?: 0)
        result = 31 * result + (billerCode?.hashCode() ?: 0)
        result = 31 * result + (referenceNumber?.hashCode() ?: 0)
        result = 31 * result + (billerShortName?.hashCode() ?: 0)
        result = 31 * result + (accountType?.hashCode() ?: 0)
        result = 31 * result + (fromAccountName?.hashCode() ?: 0)
        result = 31 * result + (fromAccountEffectiveName?.hashCode() ?: 0)
        result = 31 * result + (fromAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (receiptNumber?.hashCode() ?: 0)
        result = 31 * result + (fromAccountId?.hashCode() ?: 0)
        result = 31 * result + (toAccountId?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (_checksum?.hashCode() ?: 0)
        result = 31 * result + (eftCode?.hashCode() ?: 0)
        result = 31 * result + (toAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (toAccountName?.hashCode() ?: 0)
        result = 31 * result + (bsbCode?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (rsaTransactionId?.hashCode() ?: 0)
        result = 31 * result + (remitter?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, as java.lang.Boolean does.
        result = 31 * result + isAlreadyAuthedByUser.hashCode()
        result = 31 * result + (authorization?.hashCode() ?: 0)
        result = 31 * result + (schedule?.hashCode() ?: 0)
        result = 31 * result + (paymentAdditionalInfo?.hashCode() ?: 0)
        result = 31 * result + (warning?.hashCode() ?: 0)
        result = 31 * result + (payId?.hashCode() ?: 0)
        result = 31 * result + (payIdType?.hashCode() ?: 0)
        result = 31 * result + (payIdName?.hashCode() ?: 0)
        result = 31 * result + (endToEndId?.hashCode() ?: 0)
        result = 31 * result + (serviceLevel?.hashCode() ?: 0)
        result = 31 * result + (creationDateTime?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns false when authorization is null, otherwise the authorization's isRequireDualAuth
     * value, and any null along the way also gives false.
     */
    fun isDualAuth(): Boolean = authorization?.isRequireDualAuth ?: false

    companion object {
        /**
         * Description that createInternalTransfer writes into every request it builds.
         */
        const val DEFAULT_INTERNAL_TRANSFER_DESCRIPTION = "Transfer"

        /**
         * Builds an immediate internal transfer from the two accounts and the amount, passing any
         * null argument straight through. id, account numbers, BSB and the PayID fields stay null,
         * so callers must set them if they need them.
         */
        fun createInternalTransfer(
            toAccountId: String?,
            toAccountName: String?,
            fromAccountId: String?,
            fromAccountName: String?,
            fromAccountEffectiveName: String?,
            amount: BigDecimal?
        ): PaymentRequest {
            val paymentRequest = PaymentRequest()

            paymentRequest.toAccountId = toAccountId
            paymentRequest.toAccountName = toAccountName

            paymentRequest.description = DEFAULT_INTERNAL_TRANSFER_DESCRIPTION
            // Overwrites the not_set defaults of paymentType and scheduleType, while status keeps
            // not_set.
            paymentRequest.paymentType = "internal_transfer"
            paymentRequest.scheduleType = "immediate"

            paymentRequest.fromAccountId = fromAccountId
            paymentRequest.fromAccountEffectiveName = fromAccountEffectiveName
            paymentRequest.fromAccountName = fromAccountName
            paymentRequest.amount = amount
            return paymentRequest
        }
    }
}
