/*
 * Bundles a repayment, the account it repays into, and whether an account exists to repay from;
 * compared by value.
 */
package au.com.valrevan.repository.payment.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.Repayment
import java.io.Serializable

data class RepaymentAndAccount(
    val repayment: Repayment,
    val repaymentToAccount: Account,
    val hasAccountToRepayFrom: Boolean): Serializable
