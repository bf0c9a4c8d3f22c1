/*
 * Holds a dashboard's widgets split into mutable active and inactive lists, plus the ineligible
 * and app-supported lists that the orderer functions filter them against.
 */
package au.com.valrevan.dashboard.model.orderer

import com.valrevan.service.api.preference.model.dashboard.Widget
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

data class WidgetList(
    var activeWidgetList: ArrayList<WidgetDto> = arrayListOf(),

    var inactiveWidgetList: ArrayList<WidgetDto> = arrayListOf(),


    var ineligibleWidgetList: List<Widget> = emptyList(),

    var supportedOnAppWidgetList: List<String> = emptyList()
)
