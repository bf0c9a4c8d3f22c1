/*
 * Describes one payment rule as a serializable value compared field by field, with the permission
 * property tagged by a marker annotation.
 */
package au.com.valrevan.repository.permissions.model

import java.io.Serializable

class PaymentRule : Serializable {
    var scheduleType: List<String>? = null
    var toAccountId: List<String>? = null
    var reason: String? = null
    /**
     * paymentType and permission start as "not_set" rather than null, so they hash directly
     * without a null check.
     */
    var paymentType = "not_set"
    @Permission
    @get:Permission
    var permission = "not_set"

    /**
     * RUNTIME retention lets reflection find the marker at run time, including on the permission
     * getter.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Permission

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentRule) return false

        if (scheduleType != other.scheduleType) return false
        if (toAccountId != other.toAccountId) return false
        if (reason != other.reason) return false
        if (paymentType != other.paymentType) return false
        if (permission != other.permission) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scheduleType?.hashCode() ?: 0
        result = 31 * result + (toAccountId?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + paymentType.hashCode()
        result = 31 * result + permission.hashCode()
        return result
    }
}
