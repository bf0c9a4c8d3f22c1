/*
 * Builds the financial-year report form: a spacer header, an account-count row, a dropdown of year
 * labels showing the one whose range matches the selected range, and, once a transaction count is
 * known, a line telling how many transactions the report will hold.
 */
package app.reports.items

import android.view.Gravity
import au.com.valrevan.budget.view.item.SpannedTextItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import au.com.valrevan.reports.view.item.FinancialYearDropDownImpactItem
import au.com.valrevan.reports.view.item.GenerateReportKeyValueItem
import app.util.pluralSuffix

class FinancialYearItemBuilder(val headerId: Int) : ReportItemBuilder {
    override fun buildItems(data: ReportData): List<BaseItem<*, *>> = mutableListOf<BaseItem<*, *>>().apply {
        add(EmptyHeaderItem(headerId))
        add(
            GenerateReportKeyValueItem(
                title = "Select accounts",
                selectedItem = "${data.account.size} account${(data.account.size).pluralSuffix()} selected"
            )
        )
        // Label of the map entry whose range is the selected one
        data.mapFinancialYear.toList().first { it.second == data.dateRange }.let {
            // The first call above throws if no map value equals data.dateRange, so the selected
            // range must be one of the map's ranges; when two entries share it, the earliest in
            // insertion order wins.
            add(
                FinancialYearDropDownImpactItem(
                    title = "Financial year",
                    subtitle = it.first,
                    hint = "",
                    options = data.mapFinancialYear.keys.toList()
                )
            )
            // A negative count means the count is not known yet
            data.transactionAvailableCount.takeIf { it >= 0 }?.let {
                // Inside this block, it refers to the transaction count, not the map entry.
                add(
                    SpannedTextItem(
                        item = when {
                            it == 0 ->
                                "No transactions found for this report."
                            // With maxTransaction 500, a count of exactly 500 reads "Over 500
                            // transactions"; any other positive count is printed as it is.
                            it == data.maxTransaction ->
                                "<b>Over ${data.maxTransaction} transactions</b> will be displayed in this report."
                            else ->
                                "<b>$it transaction${it.pluralSuffix()}</b> will be displayed in this report."
                        },
                        gravity = Gravity.START
                    )
                )
            }
        }
    }
}
