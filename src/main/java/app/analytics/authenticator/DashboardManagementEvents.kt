/*
 * Groups the dashboard-management analytics: private string constants for event names, parameter
 * keys and values, plus one event class per tracked action and a screen-view class. Building a
 * class instance builds its event. The two widget classes read the widget's name and record where
 * it was turned off.
 */
package app.analytics.authenticator

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView
import com.valrevan.service.api.preference.model.dashboard.Widget

@Suppress("ClassNaming")
object DashboardManagementEvents{

    private const val screenName = "DashboardManagement"
    private const val footerCustomize = "Dashboard - Footer - Customize"
    private const val footerShowAll = "Dashboard - Footer - Show All"
    /**
     * Both widget events use this name, so only the Turned off from value (dashboard or dashboard
     * management) tells them apart.
     */
    private const val widgetHiddenEvent = "Dashboard Management - Widget hidden"
    private const val widgetNameKey = "Widget name"
    private const val turnedOffFromKey = "Turned off from"
    private const val dashboardValue = "dashboard"
    private const val dashboardManagementValue = "dashboard management"

    class FooterCustomizeEvent : AnalyticsEvent(footerCustomize)
    class FooterShowAllEvent : AnalyticsEvent(footerShowAll)

    class WidgetHiddenEvent(widget: Widget) : AnalyticsEvent(widgetHiddenEvent) {
        init {
            addParameter(widgetNameKey, widget.name)
            addParameter(turnedOffFromKey, dashboardValue)
        }
    }
    class WidgetTurnedOffEvent(widget: Widget) : AnalyticsEvent(widgetHiddenEvent) {
        init {
            addParameter(widgetNameKey, widget.name)
            addParameter(turnedOffFromKey, dashboardManagementValue)
        }
    }

    class ScreenViewEvent : AnalyticsScreenView(screenName)
}
