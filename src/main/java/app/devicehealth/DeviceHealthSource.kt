package app.devicehealth

import au.com.valrevan.device.health.model.DeviceHealth
import io.reactivex.Observable

/**
 * Instructions for device health data source
 */
interface DeviceHealthSource {

    /**
     * Starts looking at device health
     *
     * @return observable of [DeviceHealth]
     */
    fun observeHealth(): Observable<DeviceHealth>
}
