package app.devicehealth

import au.com.valrevan.device.health.model.DeviceHealth
import p00.o_2

/**
 * Instructions for device health data source
 */
interface DeviceHealthSource {

    /**
     * Starts looking at device health
     *
     * @return observable of [DeviceHealth]
     */
    fun observeHealth(): o_2<DeviceHealth>
}
