/*
 * Builds the statements list in a fixed order: an optional report generator section, a statements
 * header, one item per statement, an empty state, then an error item. Each part depends only on
 * its own StatementData field, so several parts can appear together in one list.
 */
package accountdetails

import au.com.afg.R
import au.com.valrevan.accountv2.view.item.GenerateStatementsDateRangeHintItem
import au.com.valrevan.budget.view.item.HeaderItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.statement.view.item.StatementItem
import au.com.valrevan.ui.Accounts.model.transaction.EmptyTransactionsItem
import au.com.valrevan.ui.Accounts.model.transaction.TransactionErrorItem
import app.util.format
import app.util.toCalendar
import header.HeaderData

class StatementItemBuilderImpl : StatementItemBuilder {
    override fun buildItems(data: StatementItemBuilder.StatementData): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()
        // A null fromDate or toDate is passed to the hint item as null rather than as a formatted
        // string.
        if (data.showStatementsOnTheFlyCustomDate) {
            items.add(HeaderItem(HeaderData("Generate a transaction report")))
            items.add(
                    GenerateStatementsDateRangeHintItem(
                        GENERATE_STATEMENTS_HINT_TAG,
                        data.fromDate?.toCalendar()?.format("dd MMMM yyyy"),
                        data.toDate?.toCalendar()?.format("dd MMMM yyyy"),
                        data.is3MonthSelected,
                        data.is6MonthSelected,
                        data.is12MonthSelected
                    )
            )
        }

        // items can only be non-empty here when the generator section was added, so the "Your
        // statements" header appears only alongside it.
        if (items.isNotEmpty()) {
            val header = "Your statements"
            items.add(HeaderItem(HeaderData(header)))
        }

        data.statementList?.forEach { items.add(StatementItem(it)) }

        // A null statementList adds neither statement items nor the empty state; only an empty
        // non-null list shows the empty item.
        if (data.statementList?.isEmpty() == true) {
            items.add(
                EmptyTransactionsItem(
                    R.string.account_statements_empty_state_title,
                    R.string.account_details_statements_empty_body,
                    -1
                ))
        }

        // The error item is appended even when statements or the empty state were already added.
        data.error?.let { message ->
            items.add(
                TransactionErrorItem(
                    R.string.account_details_statements_error_state_body,
                    message
                ))
        }

        return items
    }

    companion object {
        const val GENERATE_STATEMENTS_HINT_TAG = "generate_statements_tag_v2"
    }
}
