/*
 * Callback contract for handing the MAC device management activity to an implementer.
 */
package app.devicemanagement

import au.com.valrevan.devicemanagement.MacDeviceManagementActivity

interface DeviceManagementActivityCallback {
    fun attach(activity: MacDeviceManagementActivity)
}
