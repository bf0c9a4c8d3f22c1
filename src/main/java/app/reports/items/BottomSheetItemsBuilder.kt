/*
 * Maps each report type to an enabled bottom-sheet row titled with its name and keyed by its id.
 */
package app.reports.items

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import reports.ReportType

class BottomSheetItemsBuilder : BottomSheetItems {
    /**
     * The id is just the position, so the list is never consulted and null is never returned.
     */
    override fun getItemId(items: ArrayList<BaseItem<*, *>>, position: Int): Long? = position.toLong()
    override fun buildBottomSheetItems(list: List<ReportType>): List<BaseItem<*, *>> =
        list.map {
            BaseBottomSheetItem(
                sheetId = it.id.toInt(),
                title = it.name,
                null,
                isEnabled = true
            )
        }
}
