/*
 * Holds nullable fields describing an account for direct debit display, plus checks for fee and
 * repayment nominations.
 */
package app.accounts.viewmodel

import au.com.valrevan.repository.accounts.model.Account
import com.valrevan.service.api.account.model.NominationType

data class DirectDebitDisplayAccount(
    val bsbWithAccountNumber: String?,
    val accountName: String?,
    val description: String?,
    val nominationTypeList: List<NominationType>?,
    val isValidToManageDirectDebit: Boolean?,
    val directDebitLoanAccount: Account?
) {

    fun hasFees(): Boolean {
        // A null list makes this null, not true, so it returns false.
        return nominationTypeList?.contains(NominationType.FEES) == true
    }

    fun hasRepayments(): Boolean {
        return nominationTypeList?.contains(NominationType.REPAYMENTS) == true
    }

}
