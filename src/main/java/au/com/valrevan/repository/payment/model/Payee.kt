/*
 * Payable implementation for a saved payee, filled by Gson through the serialized names on each
 * field. The payment type selects which fields matter: a biller code and reference for "bpay", a
 * BSB, account number and account name for "funds_transfer", and a PayID name for "npp". Balance
 * members always return null, and the payee is never a nominated account. Equality and hashing
 * cover every stored field.
 */
package au.com.valrevan.repository.payment.model

import com.google.gson.annotations.SerializedName
import app.common.TextUtils2
import java.math.BigDecimal
import app.util.FormatUtils

class Payee : Payable {

    /**
     * The names in SerializedName are the JSON keys Gson reads and writes, so renaming a property
     * does not change the wire format as long as they stay.
     */
    @SerializedName("mId")
    var id: String? = null

    // Gson may write null here, so reads through paymentType check it
    @SerializedName("mPaymentType")
    @PaymentType
    private var paymentTypeValue: String? = "not_set"

    /**
     * The getter throws a NullPointerException when the backing value is null, so code that can
     * meet such data should use isPayeeTypeBpay or the field itself.
     */
    override var paymentType: String
        get() = paymentTypeValue!!
        set(paymentType) {
            paymentTypeValue = paymentType
        }

    @SerializedName("mBillerCode")
    override var billerCode: String? = null

    @SerializedName("mReference")
    override var reference: String? = null

    @SerializedName("mDescription")
    override var description: String? = null
    @SerializedName("mBsb")
    override var bsb: String? = null
    @SerializedName("mShortName")
    override var shortName: String? = null
    @SerializedName("mAccountNumber")
    var accountNumber: String? = null
    @SerializedName("mAccountName")
    var accountName: String? = null
    @SerializedName("mFrequency")
    var frequency: Int = 0
    @SerializedName("payId")
    override var payId: String? = null
    @SerializedName("payIdName")
    override var payIdName: String? = null
    @SerializedName("payIdType")
    override var payIdType: String? = null
    @SerializedName("warning")
    var warning: String? = null

    override val formattedAccountNumber: String?
        get() = accountNumber

    override val payableId: String?
        get() = id

    override val isNominatedAccount: Boolean
        get() = false

    override val displayAvailableBalance: String?
        get() = null

    /**
     * This reads the backing field directly, so a null type gives false instead of throwing.
     */
    fun isPayeeTypeBpay() = paymentTypeValue == "bpay"

    fun isVariableCrnBpayPayee(): Boolean {
        // A BPAY payee with no stored reference; the reference then has to come from somewhere
        // else at payment time.
        return isPayeeTypeBpay() && reference == null
    }

    /**
     * Example: billerCode "1234" with reference "567" gives "1234  |  567". Without a biller code,
     * the BSB goes through TextUtils2.formatDigitsWithDash and is joined to the account number the
     * same way.
     */
    override fun formatBsbAccountNumber(): String {
        return if (billerCode == null) {
            TextUtils2.formatDigitsWithDash(bsb) + "  |  " + formattedAccountNumber
        } else {
            "$billerCode  |  $reference"
        }
    }

    /**
     * For "bpay", a non-empty description wins, then a title-cased short name, then an empty
     * string. Any other type gives null. Because this reads paymentType, a null type throws here.
     */
    override val effectiveAccountName: String? get() {
        return when (paymentType) {
            "bpay" -> {
                description?.takeIf { it.isNotEmpty() } ?: if (shortName != null) FormatUtils.toTitleCase(shortName) else ""
            }
            "funds_transfer" -> FormatUtils.toTitleCase(accountName)
            "npp" -> payIdName
            else -> null
        }
    }

    override val effectiveAvailableBalance: BigDecimal? get() = null
    override val effectiveCurrentBalance: String? get() = null

    /**
     * Fields are compared with ==, so two null values count as equal. Any new field must be added
     * here and to hashCode together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payee) return false

        if (id != other.id) return false
        if (paymentTypeValue != other.paymentTypeValue) return false
        if (billerCode != other.billerCode) return false
        if (reference != other.reference) return false
        if (description != other.description) return false
        if (bsb != other.bsb) return false
        if (shortName != other.shortName) return false
        if (accountNumber != other.accountNumber) return false
        if (accountName != other.accountName) return false
        if (frequency != other.frequency) return false
        if (payId != other.payId) return false
        if (payIdName != other.payIdName) return false
        if (payIdType != other.payIdType) return false
        if (warning != other.warning) return false

        return true
    }

    override fun hashCode(): Int {
        // The same fields in the same order as equals, combined with the usual 31 multiplier, so
        // equal payees always hash alike.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (paymentTypeValue?.hashCode() ?: 0)
        result = 31 * result + (billerCode?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (bsb?.hashCode() ?: 0)
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + (accountNumber?.hashCode() ?: 0)
        result = 31 * result + (accountName?.hashCode() ?: 0)
        result = 31 * result + frequency
        result = 31 * result + (payId?.hashCode() ?: 0)
        result = 31 * result + (payIdName?.hashCode() ?: 0)
        result = 31 * result + (payIdType?.hashCode() ?: 0)
        result = 31 * result + (warning?.hashCode() ?: 0)
        return result
    }
}
