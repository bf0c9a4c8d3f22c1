/*
 * Declares one shared AnalyticsEvent recording the deactivate-all action on devices.
 */
package analytics.events

import analytics.AnalyticsEvent

object DeactivateAllDevicesEvent :
    AnalyticsEvent(category = "Deactivate device - Deactivate all")
