/*
 * Assembles a WidgetList from stored preferences: the active and inactive lists are copied into
 * new ArrayLists, while the ineligible list and the supported widget names, defaulting to all
 * dashboard widgets, are passed through.
 */
package app.accounts2

import au.com.valrevan.dashboard.model.DashBoardWidgets
import au.com.valrevan.dashboard.model.orderer.WidgetList

import com.valrevan.service.api.preference.model.dashboard.Widget
import com.valrevan.service.api.preference.model.dashboard.WidgetListDto

class WidgetListBuilder(private val supportedOnAppWidgetList: List<String> = DashBoardWidgets.getAllWidgetNames()) {

    fun buildWidgetList(ineligibleItems: List<Widget>, dto: WidgetListDto): WidgetList {
        return WidgetList(
                activeWidgetList = ArrayList(dto.activeWidgetList),
                inactiveWidgetList = ArrayList(dto.inactiveWidgetList),
                ineligibleWidgetList = ineligibleItems,
                supportedOnAppWidgetList = supportedOnAppWidgetList
        )
    }
}
