/*
 * One account's summary; every field is nullable and defaults to null.
 */
package au.com.valrevan.repository.accounts.model

import com.valrevan.service.api.account.model.LoanDetails

data class AccountSummary(
    val resourceId: String? = null,
    val accountHolders: List<AccountHolder>? = null,
    val loanDetails: LoanDetails? = null
)
