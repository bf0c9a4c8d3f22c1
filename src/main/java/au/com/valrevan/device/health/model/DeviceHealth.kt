package au.com.valrevan.device.health.model

/**
 * Whether the device clock agrees with network time and the device is online.
 */
data class DeviceHealth(
    private val timeInSync: Boolean,
    private val connectedToInternet: Boolean
) {
    fun isTimeInSync(): Boolean = timeInSync

    fun isConnectedToInternet(): Boolean = connectedToInternet
}
