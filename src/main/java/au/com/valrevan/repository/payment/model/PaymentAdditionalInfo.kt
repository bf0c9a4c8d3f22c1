/*
 * Serializable holder for optional extra details attached to a payment, such as the date, amount,
 * transfer flag, attachments, tags, notes, category and source account. Every field is nullable
 * and starts as null. It has value equality over all eight fields, so two instances with the same
 * contents compare equal and hash alike.
 */
package au.com.valrevan.repository.payment.model

import au.com.valrevan.repository.transaction.model.Attachment
import java.io.Serializable
import java.math.BigDecimal

class PaymentAdditionalInfo : Serializable {
    var indexDate: String? = null
    var amount: BigDecimal? = null
    var isInternalTransfer: Boolean? = null
    var attachments: List<Attachment>? = null
    var tags: List<String>? = null
    var notes: String? = null
    var category: String? = null
    var accountSource: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentAdditionalInfo) return false

        if (indexDate != other.indexDate) return false
        // BigDecimal equality also checks scale, so amounts of 1.0 and 1.00 count as different
        // here.
        if (amount != other.amount) return false
        if (isInternalTransfer != other.isInternalTransfer) return false
        // List equality compares element by element, in order, using Attachment's own equals.
        if (attachments != other.attachments) return false
        if (tags != other.tags) return false
        if (notes != other.notes) return false
        if (category != other.category) return false
        if (accountSource != other.accountSource) return false

        return true
    }

    override fun hashCode(): Int {
        // The same eight fields as equals, with nulls hashing to 0, which keeps hashCode
        // consistent with equals.
        var result = indexDate?.hashCode() ?: 0
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (isInternalTransfer?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (accountSource?.hashCode() ?: 0)
        return result
    }
}
