/*
 * Builds display and management views of a WidgetList by filtering its active or inactive widgets
 * against the ineligible list. The management views also require the canManage flag and a name
 * found in the app-supported list. The display views are then sorted by the widgetOrder that
 * DashBoardWidgets gives for each name, while the management views keep their input order.
 */
@file:JvmName("WidgetListKt")

package au.com.valrevan.dashboard.model.orderer

import au.com.valrevan.dashboard.model.DashBoardWidgets
import com.valrevan.service.api.preference.model.dashboard.Widget
import com.valrevan.service.api.preference.model.dashboard.WidgetDto
import com.valrevan.service.api.preference.model.dashboard.match

/**
 * The three filters run in turn: an empty supported list gives an empty result, and an empty
 * ineligible list excludes nothing.
 */
fun <T : Iterable<WidgetDto>> T.canManageOnDashboard(
    ineligibleWidgetList: List<Widget>,
    supportedOnAppWidgetList: List<String>
): List<WidgetDto> {
    return filter { it.canManage }
        .filter { widgetDto -> ineligibleWidgetList.none { widget -> widget.match(widgetDto) } }
        .filter { it.name in supportedOnAppWidgetList }
}

fun WidgetList.getActiveAndEligibleWidgets(): List<WidgetDto> {
    // sortedWith is stable, so widgets with equal widgetOrder keep their relative order from
    // activeWidgetList.
    return activeWidgetList.filter { widgetDto -> ineligibleWidgetList.none { widget -> widget.match(widgetDto) } }
        .sortedWith { o1, o2 ->
            compareValues(
                DashBoardWidgets.fromString(o1.name).widgetOrder,
                DashBoardWidgets.fromString(o2.name).widgetOrder
            )
        }
}

fun WidgetList.getActiveManagableWidgets(): List<Widget> {
    return activeWidgetList.canManageOnDashboard(ineligibleWidgetList, supportedOnAppWidgetList)
}

/**
 * Applies the same exclusion and ordering as getActiveAndEligibleWidgets, but to the inactive
 * list.
 */
fun WidgetList.getInactiveAndEligibleWidgets(): List<WidgetDto> {
    return inactiveWidgetList.filter {
        widgetDto ->
        ineligibleWidgetList.none {
            widget ->
            widget.match(widgetDto)
        }
    }
        .sortedWith { o1, o2 ->
            compareValues(
                DashBoardWidgets.fromString(o1.name).widgetOrder,
                DashBoardWidgets.fromString(o2.name).widgetOrder
            )
        }
}

fun WidgetList.getInactiveManagableWidgets(): List<Widget> {
    return inactiveWidgetList.canManageOnDashboard(ineligibleWidgetList, supportedOnAppWidgetList)
}
