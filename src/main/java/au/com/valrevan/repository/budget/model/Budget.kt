/*
 * Holds one budget entry as four text values and gives it value equality. Two instances with the
 * same amount, frequency, type and label compare equal and hash alike.
 */
package au.com.valrevan.repository.budget.model

import java.io.Serializable

open class Budget(val budgetAmount: String? = null, val frequency: String? = null, val type: String? = null, val label: String = "") : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Budget) return false
        if (budgetAmount != other.budgetAmount) return false
        if (frequency != other.frequency) return false
        if (type != other.type) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0. The running result is multiplied by 31 before each further
        // field is added, so the field order changes the hash.
        var result = budgetAmount?.hashCode() ?: 0
        result = 31 * result + (frequency?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        return result
    }

}
