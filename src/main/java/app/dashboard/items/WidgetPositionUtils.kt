package app.dashboard.items

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.openaccount.view.item.DashboardManagementDraggableItem
import au.com.valrevan.openaccount.view.item.DashboardManagementHeaderItem
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

/**
 * Position helpers for the management list of headers and draggable items.
 */
object WidgetPositionUtils {
    // position right after the last widget that can't be managed
    fun findInsertPosition(list: List<WidgetDto>) = list
            .indexOfLast { !it.canManage }
            .plus(1)

    /**
     * subList(0, newIndex) leaves out the item at newIndex itself. The scan can cross into the
     * visible section.
     */
    fun findLastWidgetBefore(list: List<BaseItem<*, *>>, newIndex: Int) = list
            .subList(0, newIndex)
            .reversed()
            .filterIsInstance(DashboardManagementDraggableItem::class.java)
            .map { it.item.widget }
            .firstOrNull()

    // true when no "Hidden tiles" header precedes the position, i.e. it lies in the visible section
    fun hasHiddenHeaderBefore(list: List<BaseItem<*, *>>, newIndex: Int) = list
            .subList(0, newIndex)
            .reversed()
            .filterIsInstance(DashboardManagementHeaderItem::class.java)
            .firstOrNull { it.item == "Hidden tiles" } == null
}
