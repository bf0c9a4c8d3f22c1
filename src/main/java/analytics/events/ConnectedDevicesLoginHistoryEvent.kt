/*
 * Declares one shared AnalyticsEvent recording a login-history view from connected devices.
 */
package analytics.events

import analytics.AnalyticsEvent

object ConnectedDevicesLoginHistoryEvent :
    AnalyticsEvent(category = "Login history - Connected devices - Login history")
