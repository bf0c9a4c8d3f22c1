/*
 * Declares one shared AnalyticsEvent recording deactivation of a single device.
 */
package analytics.events

import analytics.AnalyticsEvent

object DeactivateDeviceEvent :
    AnalyticsEvent(category = "Deactivate device - Deactivate")
