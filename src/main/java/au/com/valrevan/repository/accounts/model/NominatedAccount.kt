/*
 * NominatedAccount is a Payable for a nominated account, identified by its BSB and account number
 * and serialized by Gson under the field names given. Most Payable members return null or fixed
 * values, such as the "funds_transfer" payment type and isNominatedAccount true. Equality and
 * hashing use only the BSB and the account number.
 */
package au.com.valrevan.repository.accounts.model

import app.common.TextUtils2
import app.util.FormatUtils
import au.com.valrevan.repository.payment.model.Payable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class NominatedAccount(
    @SerializedName("mBsb")
    var mBsb: String? = null,
    @SerializedName("mAccountNumber")
    var accountNumber: String? = null
) : Payable {

    /**
     * The getter title-cases the stored name on every read. Gson writes the field directly, so the
     * raw text is kept. The property is declared in the class body, so copy and the generated
     * toString leave it out.
     */
    @SerializedName("mAccountName")
    var accountName: String? = null
        get() {
            return FormatUtils.toTitleCase(field)
        }

    override val effectiveAccountName: String?
        get() = accountName
    override val formattedAccountNumber: String?
        get() = accountNumber
    override val effectiveCurrentBalance: String?
        get() = null
    override val effectiveAvailableBalance: BigDecimal?
        get() = null
    override val displayAvailableBalance: String?
        get() = null
    override val shortName: String?
        get() = null
    override val isNominatedAccount: Boolean
        get() = true
    override val reference: String?
        get() = null
    override val description: String?
        get() = null
    override val paymentType: String
        get() = "funds_transfer"
    override val payableId: String?
        get() = null
    override val payId: String? = null
    override val payIdType: String? = null
    override val payIdName: String? = null
    override val billerCode: String?
        get() = null

    /**
     * bsb reads and writes mBsb, so both names share one value, and only mBsb is serialized.
     */
    override var bsb: String?
        get() = mBsb
        set(value) {
            mBsb = value
        }

    /**
     * Builds the BSB with dashes added by TextUtils2, then SEPARATOR, then the account number.
     */
    override fun formatBsbAccountNumber(): String {
        return TextUtils2.formatDigitsWithDash(bsb) + SEPARATOR + formattedAccountNumber
    }

    /**
     * Two accounts are equal when their BSBs and account numbers match, and null matches only
     * null. The name is ignored, so accounts that differ only in name are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is NominatedAccount)
            return false

        if (mBsb != null) {
            if (mBsb != other.mBsb)
                return false
        } else {
            if (other.mBsb != null)
                return false
        }

        return if (accountNumber != null) accountNumber == other.accountNumber else other.accountNumber == null
    }

    /**
     * Hashes the same two fields that equals compares, with a null field counting as 0, so equal
     * accounts hash alike.
     */
    override fun hashCode(): Int {
        var result = if (mBsb != null) mBsb.hashCode() else 0
        result = 31 * result + if (accountNumber != null) accountNumber.hashCode() else 0
        return result
    }

    companion object {
        const val SEPARATOR = "  |  "
    }
}
