package au.com.valrevan.repository.trip.model

/**
 * The airport geofences of the remote config (a JSON array).
 */
class GeofenceTriggerList : ArrayList<GeofenceTrigger>()
