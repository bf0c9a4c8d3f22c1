/*
 * Declares one shared AnalyticsEvent recording opening of connected-device management.
 */
package analytics.events

import analytics.AnalyticsEvent

object ManageConnectedDevicesEvent :
    AnalyticsEvent(category = "Manage connected devices - Connected devices - manage ")
