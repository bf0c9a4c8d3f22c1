/*
 * Holds shared string constants for period labels and an empty fallback.
 */
package au.com.valrevan.account.model.helper

class AccountTypeHelper {
    companion object {
        const val MONTH = "month"
        const val FINANCIAL_YEAR = "financial year"
        const val EMPTY = ""
    }
}
