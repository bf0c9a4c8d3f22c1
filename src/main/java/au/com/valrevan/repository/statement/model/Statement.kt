/*
 * Holds one account statement's figures as nullable mutable properties, with only statementId set
 * through the constructor.
 */
package au.com.valrevan.repository.statement.model

import java.io.Serializable
import java.math.BigDecimal

data class Statement(
        val statementId: String? = null
) : Serializable {
    /**
     * Body properties are left out of the generated equals, hashCode and copy, so two statements
     * with the same statementId are equal whatever their amounts.
     */
    var accountId: String? = null
    var accountName: String? = null
    var billingCycle: String? = null
    var billingDate: String? = null
    var billingPeriod: String? = null
    var cashAdvances: BigDecimal? = null
    var closingBalance: BigDecimal? = null
    var credits: BigDecimal? = null
    var minimumPayment: BigDecimal? = null
    var month: String? = null
    var openingBalance: BigDecimal? = null
    var paymentDueDate: String? = null
    var paymentsMade: BigDecimal? = null
    var purchases: BigDecimal? = null
    var statementAvailable: String? = null
    var statementFromDate: String? = null
    var statementToDate: String? = null

    /**
     * Prints only four of the fields.
     */
    override fun toString(): String {
        return "Statement(statementId = $statementId, billingCycle = $billingCycle, minimumPayment=$minimumPayment, accountId = $accountId)"
    }
}
