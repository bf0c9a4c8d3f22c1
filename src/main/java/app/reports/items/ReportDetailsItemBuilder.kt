/*
 * Builds the report-details form: a spacer header, the first account's name and formatted BSB and
 * account number, a date-range dropdown, explicit from and to dates when the custom option is
 * chosen, then recipient name and address inputs. The name and address are passed through
 * unchanged, so they may be null.
 */
package app.reports.items

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import au.com.valrevan.reports.view.item.AddressInputImpactItem
import au.com.valrevan.reports.view.item.DoubleKeyValueItem
import au.com.valrevan.reports.view.item.FinancialYearDropDownImpactItem
import au.com.valrevan.reports.view.item.NameInputImpactItem
import au.com.valrevan.reports.view.item.ReportAccountItem
import biometric.PlainStylableString
import app.util.format

class ReportDetailsItemBuilder(val headerId: Int) : ReportItemBuilder {
    override fun buildItems(data: ReportData): List<BaseItem<*, *>> = mutableListOf<BaseItem<*, *>>().apply {
        add(EmptyHeaderItem(headerId))
        // Needs a non-empty account list, because index 0 throws otherwise; only the first account
        // is shown, and a null effective name falls back to Account.
        add(
            ReportAccountItem(
                data.account[0].effectiveAccountName ?: "Account",
                data.account[0].formatBsbAccountNumber()
            )
        )
        // Label of the map entry whose range is the selected one
        data.mapFinancialYear.toList().first { it.second == data.dateRange }.let {
            add(
                FinancialYearDropDownImpactItem(
                    title = "Date range",
                    subtitle = it.first,
                    hint = "",
                    options = data.mapFinancialYear.keys.toList()
                )
            )
            // Only this exact label adds the from and to rows, each formatted with the pattern
            // dd/MM/yyyy, day first.
            if (it.first == "Custom date") {
                add(
                    DoubleKeyValueItem(
                        name = "dates",
                        kv1 = KeyValueData(
                            "Date from",
                            PlainStylableString(
                                data.dateRange.start.format("dd/MM/yyyy")),
                            showTitle = true
                        ),
                        kv2 = KeyValueData(
                            "Date to",
                            PlainStylableString(
                                data.dateRange.end.format("dd/MM/yyyy")),
                            showTitle = true
                        )
                    )
                )
            }
        }
        add(
            NameInputImpactItem(
                text = data.name,
                hint = "Recipient's name"
            )
        )
        add(
            AddressInputImpactItem(
                text = data.address,
                hint = "Recipient's address"
            )
        )
    }
}
