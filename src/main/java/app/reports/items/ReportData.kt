/*
 * Serializable snapshot of the report form inputs that ReportItemBuilder implementations read to
 * build their rows.
 */
package app.reports.items

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.time.model.DateRange
import java.io.Serializable

data class ReportData(
    val account: List<Account> = emptyList(),
    val transactionAvailableCount: Int = -1,
    val transactionAvailableCountRequested: Int = -1,
    val dateRange: DateRange,
    val mapFinancialYear: LinkedHashMap<String, DateRange>,
    val name: String? = null,
    val address: String? = null,
    val maxTransaction: Int
) : Serializable {
    /**
     * The empty companion lets extension functions be declared on ReportData.Companion.
     */
    companion object
}
