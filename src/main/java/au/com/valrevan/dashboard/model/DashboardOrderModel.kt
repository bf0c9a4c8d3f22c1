package au.com.valrevan.dashboard.model

import au.com.valrevan.dashboard.model.orderer.WidgetList

import com.valrevan.service.api.preference.model.dashboard.Widget

import p00.o_2
import p00.v_2

interface DashboardOrderModel {
    /**
     * Both filters default to false, so callers must opt in to hidden or deactivated widgets.
     */
    fun getWidgetList(includeHidden: Boolean = false, includeDeactivated: Boolean = false): o_2<WidgetList>
    fun deactivateWidget(widget: Widget): o_2<Boolean>
    fun save(widgetList: WidgetList): v_2<WidgetList>
    fun activateAllWidgets(): o_2<Boolean>
}
