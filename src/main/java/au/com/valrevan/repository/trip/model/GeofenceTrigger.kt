package au.com.valrevan.repository.trip.model

/**
 * An airport geofence of the remote config; without a dwell time the app waits 75 minutes.
 */
data class GeofenceTrigger(
    val identifier: String,
    val latitude: Double,
    val longitude: Double,
    val radiusInMeters: Float,
    val dwellTimeSeconds: Long? = null
)
