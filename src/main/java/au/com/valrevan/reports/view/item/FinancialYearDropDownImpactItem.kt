/*
 * Dropdown for picking a financial year, giving the base dropdown a fixed key string.
 */
package au.com.valrevan.reports.view.item

import au.com.valrevan.account.view.item.DropDownImpactItem

class FinancialYearDropDownImpactItem(title: String, subtitle: String? = null, hint: String, options: List<String>)
    : DropDownImpactItem("FinancialYearDropDownImpactItem", title, subtitle, hint, options)
