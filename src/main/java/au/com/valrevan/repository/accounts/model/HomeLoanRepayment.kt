package au.com.valrevan.repository.accounts.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * This class models the repayment information of a given home loan account.
 */
data class HomeLoanRepayment(
        var accountName: String?,
        var amount: BigDecimal?,
        var frequency: RepaymentFrequency?,
        var dueDate: String,
        var isDirectDebitSet: Boolean,
        var daysRemaining: Int
) : Serializable
