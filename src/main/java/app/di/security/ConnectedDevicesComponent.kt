/*
 * Declares injection entry points for the connected-devices list activity and the single-device
 * manage activity.
 */
package app.di.security

import au.com.valrevan.banking.securitysettings.view.activity.ConnectedDeviceManageActivity
import au.com.valrevan.banking.securitysettings.view.activity.ConnectedDevicesActivity

internal interface ConnectedDevicesComponent {
    fun injectConnectedDevices(activity: ConnectedDevicesActivity)

    fun injectConnectedDeviceManage(activity: ConnectedDeviceManageActivity)
}
