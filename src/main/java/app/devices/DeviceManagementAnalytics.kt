/*
 * Holds fixed analytics names for device management, and only the screen name is reachable from
 * outside, through DeviceManagementScreenEvent.
 */
package app.devices

import analytics.AnalyticsScreenView

object DeviceManagementAnalytics {
    val screenName = "Device management"

    private val unlinkedEvent = "Device management - device unlinked"
    private val devicesLoadedEvent = "Device management - devices loaded"
    private val deviceCountEvent = "Device management - number of devices"

    class DeviceManagementScreenEvent : AnalyticsScreenView(screenName)
}
