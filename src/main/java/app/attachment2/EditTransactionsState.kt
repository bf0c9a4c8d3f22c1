/*
 * Records one edit outcome: the result type, which decides how the presenter reports it, and
 * whether it succeeded, exposed read-only through isSuccessful.
 */
package app.attachment2

import java.io.Serializable

class EditTransactionsState(val type: ScheduleResultType, private val successful: Boolean) : Serializable {

    val isSuccessful get() = successful

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditTransactionsState) return false

        if (type != other.type) return false
        if (successful != other.successful) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Multiplies the type hash by 31 and adds 1 or 0 for the flag, in step with equals
        // comparing both fields.
        result = 31 * result + if (successful) 1 else 0
        return result
    }

    override fun toString(): String {
        return "EditTransactionsState(type=$type, isSuccessful=$successful)"
    }


}
