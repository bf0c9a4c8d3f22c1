/*
 * Predicate that is true only for a DeviceHealth that reports an internet connection.
 */
package app.mfa2

import au.com.valrevan.device.health.model.DeviceHealth

internal object InternetConnectedFilter : (DeviceHealth) -> Boolean {
    override fun invoke(it: DeviceHealth): Boolean = it.isConnectedToInternet()
}
