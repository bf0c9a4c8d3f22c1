/*
 * Contract for building bottom-sheet rows from report types and giving each row an id.
 */
package app.reports.items

import au.com.valrevan.telrario.item.BaseItem
import reports.ReportType

interface BottomSheetItems {
    fun getItemId(items: ArrayList<BaseItem<*, *>>, position: Int): Long?
    fun buildBottomSheetItems(list: List<ReportType>): List<BaseItem<*, *>>
}
