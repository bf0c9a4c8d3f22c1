/*
 * Turns a WidgetList into tile-management rows (a "Visible tiles" header, the active manageable
 * widgets, a "Hidden tiles" header, then the inactive ones) and, after a drag, applies the move
 * back to that WidgetList. reorderWidgets takes the target section from whether the hidden header
 * lies above the dropped row, and the position from the nearest widget row above it; only
 * visible-to-hidden moves are tracked.
 */
package app.dashboard.items

import analytics.AnalyticsTracker
import app.analytics.authenticator.DashboardManagementEvents
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.model.orderer.WidgetList
import au.com.valrevan.dashboard.model.orderer.getActiveManagableWidgets
import au.com.valrevan.dashboard.model.orderer.getInactiveManagableWidgets
import au.com.valrevan.openaccount.view.item.DashboardManagementDraggableItem
import au.com.valrevan.openaccount.view.item.DashboardManagementHeaderItem
import com.valrevan.service.api.preference.model.dashboard.match
import dashboard4.WidgetStatus

class DashboardManagementItemsBuilder(
        private val analytics: AnalyticsTracker
) {
    /**
     * Active widgets are wrapped with the flag true and inactive ones with WidgetStatus's default;
     * reorderWidgets reads that back as isActivated to tell which list the moved widget came from.
     */
    fun buildManagementItems(widgetList: WidgetList): List<BaseItem<*, *>> {
        return mutableListOf<BaseItem<*, *>>().apply {
            add(DashboardManagementHeaderItem("Visible tiles"))

            val activeManagableWidgets = widgetList.getActiveManagableWidgets()
                    .map { WidgetStatus(it, true) }
                    .map { DashboardManagementDraggableItem(it) }
            addAll(activeManagableWidgets)

            // WidgetPositionUtils finds the section boundary by comparing header text to this
            // exact string, so changing it breaks reorderWidgets.
            add(DashboardManagementHeaderItem("Hidden tiles", true))

            val inactiveManagableWidgets = widgetList.getInactiveManagableWidgets()
                    .map { WidgetStatus(it) }
                    .map { DashboardManagementDraggableItem(it) }
            addAll(inactiveManagableWidgets)
        }
    }

    /**
     * list must be the displayed rows after the drop, with the moved row at newPosition, or the
     * cast fails. Example: [Visible, A, B, Hidden, C] with B dropped below Hidden becomes
     * [Visible, A, Hidden, B, C] and newPosition is 3. The hidden header is above and A is the
     * last widget above, so B leaves the active list; A is not inactive, so indexOfFirst gives -1
     * and B lands at inactive index 0.
     */
    fun reorderWidgets(list: List<BaseItem<*, *>>, currentWidgetList: WidgetList, newPosition: Int): WidgetList {
        val item = list[newPosition] as DashboardManagementDraggableItem
        val widget = item.item.widget
        val isActive = item.item.isActivated

        val hiddenHeaderBefore: Boolean = WidgetPositionUtils.hasHiddenHeaderBefore(list, newPosition)
        val lastWidgetBefore = WidgetPositionUtils.findLastWidgetBefore(list, newPosition)
        // Each branch removes from and inserts into these lists, then returns currentWidgetList
        // itself rather than a new WidgetList.
        val activeWidgetList = currentWidgetList.activeWidgetList
        val inactiveWidgetList = currentWidgetList.inactiveWidgetList

        if (isActive && hiddenHeaderBefore) {
            //Reorder within active
            val oldPositionInActive = activeWidgetList.indexOfFirst { it.match(widget) }
            val widgetDto = activeWidgetList.removeAt(oldPositionInActive)

            val target: Int
            if (lastWidgetBefore != null) {
                val preIndex = activeWidgetList.indexOfFirst { it.match(lastWidgetBefore) }
                target = preIndex + 1
            } else { //first active item
                // With no widget row above, the tile goes right after the last unmanageable
                // widget: index 2 if indices 0 and 1 cannot be managed, or 0 if every widget can.
                target = WidgetPositionUtils.findInsertPosition(activeWidgetList)
            }

            activeWidgetList.add(target, widgetDto)

            return currentWidgetList

        } else if (isActive && !hiddenHeaderBefore) {
            //Change from active to inactive
            val oldPositionInActive = activeWidgetList.indexOfFirst { it.match(widget) }
            val widgetDto = activeWidgetList.removeAt(oldPositionInActive)
            val preIndex = when (lastWidgetBefore) {
                null -> 0
                else -> inactiveWidgetList.indexOfFirst { it.match(lastWidgetBefore) } + 1
            }

            inactiveWidgetList.add(preIndex, widgetDto)

            analytics.trackEvent(DashboardManagementEvents.WidgetTurnedOffEvent(widget))

            return currentWidgetList

        } else if (!isActive && hiddenHeaderBefore) {
            //Change from inactive to active
            val oldPositionInInactive = inactiveWidgetList.indexOfFirst { it.match(widget) }
            val widgetDto = inactiveWidgetList.removeAt(oldPositionInInactive)

            val target: Int
            if (lastWidgetBefore != null) {
                target = activeWidgetList.indexOfFirst { it.match(lastWidgetBefore) } + 1

            } else { //first active item
                target = WidgetPositionUtils.findInsertPosition(activeWidgetList)
            }

            activeWidgetList.add(target, widgetDto)

            return currentWidgetList

        } else if (!isActive && !hiddenHeaderBefore) {
            //Reorder within inactive
            val oldPositionInInActive = inactiveWidgetList.indexOfFirst { it.match(widget) }
            val widgetDto = inactiveWidgetList.removeAt(oldPositionInInActive)
            val m = if (lastWidgetBefore != null) {
                inactiveWidgetList.indexOfFirst { it.match(lastWidgetBefore) } + 1
            } else null
            inactiveWidgetList.add(m ?: 0, widgetDto)

            return currentWidgetList
        }

        return currentWidgetList
    }

    companion object
}
