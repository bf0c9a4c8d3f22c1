/*
 * Contract that each report section builder implements to turn ReportData into rows.
 */
package app.reports.items

import au.com.valrevan.telrario.item.BaseItem

interface ReportItemBuilder {
    fun buildItems(data: ReportData): List<BaseItem<*, *>>
}
