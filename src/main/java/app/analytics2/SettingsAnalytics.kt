/*
 * Names the settings screens and events sent to analytics and wraps each in a ready-made
 * screen-view or event class, so callers only construct the class they need. PushNotificationEvent
 * is the only class that carries data: a boolean under the "enabled" parameter.
 */
package app.analytics2

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

object SettingsAnalytics {
    const val settingsScreen = "Settings"
    const val pushNotificationScreen = "Settings - push notification"
    const val customisePushScreen = "Settings - customise push"
    const val connectedDevicesScreen = "Settings - connected devices"
    const val locationServicesScreen = "Settings - location services"
    const val wallpaperViewEvent = "wallpaper_view_from_settings"
    const val enabledParam = "enabled"

    class SettingsScreenEvent : AnalyticsScreenView(settingsScreen)
    /**
     * Uses the push-notification screen name as the event name, with the toggle state attached as
     * a parameter.
     */
    class PushNotificationEvent(enabled: Boolean) : AnalyticsEvent(pushNotificationScreen) {
        init {
            addParameter(enabledParam, enabled)
        }
    }
    class CustomisePushEvent : AnalyticsEvent(customisePushScreen)
    class WallpaperViewEvent : AnalyticsEvent(wallpaperViewEvent)
    class LocationServicesEvent : AnalyticsEvent(locationServicesScreen)
    class ConnectedDevicesEvent : AnalyticsEvent(connectedDevicesScreen)
}
