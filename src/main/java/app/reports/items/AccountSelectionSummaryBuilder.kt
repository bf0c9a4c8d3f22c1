/*
 * Builds the account-selection summary section: a spacer header with the given id, followed by one
 * key-value row giving the selected account count.
 */
package app.reports.items

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import au.com.valrevan.reports.view.item.GenerateReportKeyValueItem
import app.util.pluralSuffix

class AccountSelectionSummaryBuilder(val headerId: Int) : ReportItemBuilder {
    override fun buildItems(data: ReportData): List<BaseItem<*, *>> = mutableListOf<BaseItem<*, *>>().apply {
        add(EmptyHeaderItem(headerId))
        // Only the size of data.account is shown, with its word ending taken from pluralSuffix.
        add(
            GenerateReportKeyValueItem(
                title = "Select accounts",
                selectedItem = "${data.account.size} account${(data.account.size).pluralSuffix()} selected"
            )
        )
    }
}
