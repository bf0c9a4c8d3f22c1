package au.com.valrevan.repository.accounts.model

import java.io.Serializable

/**
 * A fee charged with a loan repayment, how often and when it is next due.
 */
data class RepaymentFeeDetails(
    val name: String?,
    val type: String?,
    val frequency: String?,
    val nextDueDate: String?,
    val feeAmount: Amount?
) : Serializable
