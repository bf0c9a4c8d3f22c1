/*
 * Holds a payment schedule's type and four date or frequency fields as nullable strings, compared
 * by value: equal fields give equal instances and equal hashes.
 */
package au.com.valrevan.repository.payment.model

import java.io.Serializable

class PaymentSchedule: Serializable {
    /**
     * Starts as "not_set", not null, so a fresh schedule is unequal to one whose type was set to
     * null.
     */
    var scheduleType: String? = "not_set"
    var nextPaymentDate: String? = null
    var lastPaymentDate: String? = null
    var frequency: String? = null
    var firstPaymentDate: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSchedule) return false

        if (scheduleType != other.scheduleType) return false
        if (nextPaymentDate != other.nextPaymentDate) return false
        if (lastPaymentDate != other.lastPaymentDate) return false
        if (frequency != other.frequency) return false
        if (firstPaymentDate != other.firstPaymentDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 and are folded with multiplier 31 over the same fields that equals
        // compares.
        var result = scheduleType?.hashCode() ?: 0
        result = 31 * result + (nextPaymentDate?.hashCode() ?: 0)
        result = 31 * result + (lastPaymentDate?.hashCode() ?: 0)
        result = 31 * result + (frequency?.hashCode() ?: 0)
        result = 31 * result + (firstPaymentDate?.hashCode() ?: 0)
        return result
    }

}
