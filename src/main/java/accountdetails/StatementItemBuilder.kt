/*
 * Declares the contract that turns statement screen state into a flat list of items; StatementData
 * holds the statements, an error message, a custom date range and which preset month span is
 * selected.
 */
package accountdetails

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.statement.model.Statement
import java.util.Date

interface StatementItemBuilder {
    fun buildItems(data: StatementData): ArrayList<BaseItem<*, *>>

    /**
     * account is private, so builders cannot read it.
     */
    data class StatementData(
        val statementList: List<Statement>? = null,
        val showStatementsOnTheFlyCustomDate: Boolean = false,
        val error: String? = null,
        val fromDate: Date? = null,
        val toDate: Date? = null,
        val is3MonthSelected: Boolean = false,
        val is6MonthSelected: Boolean = false,
        val is12MonthSelected: Boolean = false,
        private val account: Account? = null
    )
}
