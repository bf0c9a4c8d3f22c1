package app.geofence2

/**
 * Keeps the travel geofences registered with the system.
 */
interface GeofenceStore {
    /**
     * Registers the geofences when they changed or were last saved more than 90 days ago.
     */
    fun refreshGeofences()

    /**
     * Registers the geofences whether or not they changed.
     */
    fun forceRegisterGeofences()
}
