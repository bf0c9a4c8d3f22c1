/*
 * Holds one account transaction as received from the service API: fixed id, account, date and
 * amount, plus mutable optional fields for payee, PayID, biller, security trade and schedule
 * details. It extends CachedResponse, and timeReceived defaults to the current time when the
 * object is built. The getters and predicate methods compare mStatus, scheduleType, mClassifier,
 * receiptPaymentType, payId and source against the companion constants to pick a display date,
 * build a logo URL or classify the transaction. The StringDef annotations limit the status,
 * transfer-type and classifier fields to those constants for source checks only, so any string is
 * still accepted at runtime.
 */
package au.com.valrevan.repository.transaction.model

import android.content.res.Resources
import androidx.annotation.StringDef
import app.accounts.FeedbackStrings
import app.common.CachedResponse
import app.common.initialLetters
import com.valrevan.service.api.payment.model.KnownPaymentType
import com.valrevan.service.api.transaction.model.LocationDto
import com.valrevan.service.api.transaction.model.ReceiptPaymentType
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Transaction data
 **/
data class Transaction(
    val id: String,

    val accountId: String,

    val transactionDate: String,

    val amount: BigDecimal,

    var balance: BigDecimal? = null,

    var crDrCode: String? = null,

    var accountNumber: String? = null,

    var description: String? = null,

    var effectiveDate: String? = null,

    @TransactionStatus
    var mStatus: String = TRANSACTION_STATUS_NOT_SET,

    var mTypeName: String = TYPE_NAME_NOT_SET,

    var accountType: String? = null,

    var mediumName: String? = null,

    var merchantLine: String? = null,

    var merchantGroup: String? = null,

    var merchantId: String? = null,

    var logoName: String? = null,

    var location: LocationDto? = null,

    var tags: List<String>? = null,

    var mcc: String? = null,

    var categories: String? = null,

    var notes: String? = null,

    var scheduleType: String? = "not_set",

    var schedule: Schedule? = null,

    var source: String? = null,

    var sourceId: String? = null,

    var address: String? = null,

    var referenceNumber: String? = null,

    var attachmentList: MutableList<Attachment> = mutableListOf(),

    @Classifier
    var mClassifier: String = CLASSIFIER_NOT_SET,

    var friendlyName: String? = null,

    var payeeMessage: String? = null,

    var payeeName: String? = null,

    var payIdName: String? = null,

    var payIdType: String? = null,

    var payId: String? = null,

    var receiptPaymentType: ReceiptPaymentType? = null,

    var superId: String? = null,

    var payIdReference: String? = null,

    var isInternalTransfer: Boolean = false,

    var fromAccountId: String? = null,

    var toAccountId: String? = null,

    var toBillerCode: String? = null,

    var toBillerShortName: String? = null,

    var checkSum: String? = null,

    var toBsb: String? = null,

    var toAccountNumber: String? = null,

    var paymentType: String? = null,

    var receiptNumber: String? = null,

    var toAccountName: String? = null,

    var created: String? = null,

    var isEmailRceipt: Boolean = false,

    @TransferType
    var transferType: String = TRANSFER_TYPE_NOT_SET,

    var payeeBsb: String? = null,

    var payeeAccountNumber: String? = null,

    var payeeCrn: String? = null,

    var payeeBillerCode: String? = null,

    var securityCode: String? = null,

    var securityName: String? = null,

    var units: BigDecimal? = null,

    var unitPrice: BigDecimal? = null,

    var cost: BigDecimal? = null,

    var proceeds: BigDecimal? = null,

    /** Optional value */
    var transactionId: String? = null,

    override var timeReceived: Long = CachedResponse.currentTimeMillis()

) : CachedResponse() {

    /**
     * Member functions
     */

    /**
     * Add an attachment
     */
    fun addAttachment(attachment: Attachment) {
        // The list is mutated in place, and a data class copy() is shallow, so a copied
        // Transaction shares this same list and also sees the added attachment.
        attachmentList.add(attachment)
    }

    /**
     * The next payment date for a scheduled payment, otherwise the transaction date;
     * falls back to today's date when neither is set.
     */
    val effectiveDateForTransaction: String
        get() = (if (mStatus == TRANSACTION_STATUS_FUTURE &&
                (scheduleType == "deferred" ||
                        scheduleType == "recurring")
        ) schedule?.nextPaymentDate else
            transactionDate) ?: SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())

    /** Current logoname, channelApiEndpoint and resources are supplied to generate the URL of logo resource */
    fun makeLogoURL(channelApiEndpoint: String, resources: Resources) =
        if (logoName.isNullOrEmpty().not()) {
            // The let re-reads the mutable logoName so it can be passed as non-null. The endpoint
            // and name become the format arguments of the FeedbackStrings.logoUrl string resource.
            logoName?.let { resources.getString(FeedbackStrings.logoUrl, channelApiEndpoint, it) }
        } else {
            // Both null and "" for logoName give null here, so callers get no URL rather than one
            // built from an empty name.
            null
        }

    /**
     * Initials of the payee name and of the PayID name
     */
    val payeeNameInitials
        get() = payeeName?.let { it.initialLetters() }
    // Both initials getters return null when their name is null; otherwise they return whatever
    // initialLetters gives for that name.
    val payeeIdNameInitials
        get() = payIdName?.let { it.initialLetters() }

    /** Checks whether the transaction is pending. */
    fun isPending() = mStatus == TRANSACTION_STATUS_PENDING

    /** Checks whether the transaction is posted. */
    fun isPosted() = mStatus == TRANSACTION_STATUS_POSTED

    /** Checks whether it's a scheduled payment transaction. */
    fun isScheduledPayment() = mStatus == TRANSACTION_STATUS_FUTURE && (
            scheduleType == "deferred" ||
                    scheduleType == "recurring"
            )

    /** Checks whether it's a BPay transaction. */
    fun isBPayTransaction() =
        mClassifier.endsWith(KnownPaymentType.BPAY.name, ignoreCase = true)

    /** Checks whether it's an Osko transaction. */
    fun isOskoTransaction() = receiptPaymentType == ReceiptPaymentType.OSKO

    /** Checks whether it's a PayID transaction. */
    fun isPayID() = !(payId.isNullOrEmpty())

    /** Checks whether source of transaction is sds. */
    fun isSourceSds() = source != null && source == SOURCE_SDS

    // Restricts mStatus to the four status constants.
    @StringDef(
        TRANSACTION_STATUS_POSTED,
        TRANSACTION_STATUS_PENDING,
        TRANSACTION_STATUS_FUTURE,
        TRANSACTION_STATUS_NOT_SET
    )
    // With SOURCE retention the annotation is dropped after compilation, so it affects no runtime
    // behaviour.
    @Retention(AnnotationRetention.SOURCE)
    annotation class TransactionStatus

    @StringDef(
        TRANSFER_TYPE_FUNDS,
        TRANSFER_TYPE_BPAY,
        TRANSFER_TYPE_NOT_SET
    )
    // Like the other two annotations, this only marks transferType for source checks.
    @Retention(AnnotationRetention.SOURCE)
    annotation class TransferType

    @StringDef(
        CLASSIFIER_FUNDS,
        CLASSIFIER_BPAY,
        CLASSIFIER_INTERNAL,
        CLASSIFIER_NOT_SET
    )
    // Applied to mClassifier.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Classifier

    companion object {
        // Transaction statuses
        const val TRANSACTION_STATUS_POSTED: String = "posted"
        const val TRANSACTION_STATUS_PENDING: String = "pending"
        /**
         * Future status alone is not enough: effectiveDateForTransaction and isScheduledPayment
         * also need scheduleType "deferred" or "recurring". For example, with "to_be_processed"
         * and "recurring" but schedule null, nextPaymentDate is null, so the date falls back to
         * today in yyyy-MM-dd form, not to transactionDate.
         */
        const val TRANSACTION_STATUS_FUTURE: String = "to_be_processed"
        /**
         * This is the default for mStatus, so a new Transaction is neither pending, posted nor
         * scheduled. Note the space here, while scheduleType defaults to "not_set" with an
         * underscore.
         */
        const val TRANSACTION_STATUS_NOT_SET: String = "not set"
        // Transaction types
        const val TYPE_NAME_DEBIT_CARD: String = "Debit card"
        const val TYPE_NAME_NOT_SET: String = "not set"
        // Transfer types
        const val TRANSFER_TYPE_FUNDS: String = "funds_transfer"
        const val TRANSFER_TYPE_BPAY: String = "bpay"
        const val TRANSFER_TYPE_NOT_SET: String = "not set"
        /**
         * The TYPE_NAME values go with mTypeName, which carries no StringDef, so that field takes
         * any string.
         */
        const val TYPE_NAME_FUNDS: String = "Funds Transfer"
        /**
         * "bpay" is shared by TRANSFER_TYPE_BPAY, TYPE_NAME_BPAY and CLASSIFIER_BPAY, so equal
         * values alone can't tell which field a string came from.
         */
        const val TYPE_NAME_BPAY: String = "bpay"
        // Classification types
        const val CLASSIFIER_FUNDS: String = "funds_transfer"
        /**
         * Nothing here links this classifier to the isInternalTransfer flag; each is set on its
         * own.
         */
        const val CLASSIFIER_INTERNAL: String = "funds_internal"
        /**
         * isBPayTransaction compares the end of mClassifier with the enum name "BPAY", ignoring
         * case, so "bpay" matches and so would any classifier ending in those letters.
         */
        const val CLASSIFIER_BPAY: String = "bpay"
        /**
         * mClassifier defaults to this value, which doesn't end in "bpay", so a new Transaction is
         * not a BPay transaction.
         */
        const val CLASSIFIER_NOT_SET: String = "unknonwn"
        // Transaction sources
        const val SOURCE_SDS: String = "sds"
        // Tags
        const val TAG_TAX: String = "tax"
    }

}
