/*
 * Wraps a device id; mblauthDeviceId appends "-mblauth" unless the id already ends with it.
 */
package device

data class DeviceId(val deviceId: String) {

    val mblauthDeviceId by lazy {
        if (deviceId.endsWith("-mblauth")) {
            deviceId
        } else {
            "$deviceId-mblauth"
        }
    }

    companion object
}
