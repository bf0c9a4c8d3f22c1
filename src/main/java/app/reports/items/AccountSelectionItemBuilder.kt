/*
 * Builds the account-selection section of a report form: a spacer header carrying the given id,
 * then one key-value row summarising how many accounts are selected.
 */
package app.reports.items

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import au.com.valrevan.reports.view.item.GenerateReportKeyValueItem
import app.util.pluralSuffix

class AccountSelectionItemBuilder(val headerId: Int) : ReportItemBuilder {
    override fun buildItems(data: ReportData): List<BaseItem<*, *>> = mutableListOf<BaseItem<*, *>>().apply {
        add(EmptyHeaderItem(headerId))
        // The row shows only the number of accounts, never their names.
        add(
            GenerateReportKeyValueItem(
                title = "Select accounts",
                selectedItem = "${data.account.size} account${(data.account.size).pluralSuffix()} selected"
            )
        )
    }
}
