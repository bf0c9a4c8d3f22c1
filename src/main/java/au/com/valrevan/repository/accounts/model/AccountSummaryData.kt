/*
 * Nullable wrapper that holds one account summary inside AccountSummaries.
 */
package au.com.valrevan.repository.accounts.model

data class AccountSummaryData(
    val accountSummary: AccountSummary? = null
)
