/*
 * Groups the what's-new and open-account events in an object that shares its simple name with
 * analytics.AnalyticsEvent, so each base class is written fully qualified.
 */
package events

/**
 * Analytics events of the what's new screen.
 */
object AnalyticsEvent {

    /**
     * The app version is attached as the appVersion parameter the moment the event is created.
     */
    class WhatsNewDisplayed(appVersion: String) : analytics.AnalyticsEvent("What's new displayed") {
        init {
            addParameter("appVersion", appVersion)
        }
    }

    class OpenAccountStartEvent : analytics.AnalyticsScreenView("OpenAccountStart")

    class OpenAccountTile : analytics.AnalyticsEvent("Dashboard - Tile - Open account")

    class Navigation : analytics.AnalyticsEvent("Navigation")
}
