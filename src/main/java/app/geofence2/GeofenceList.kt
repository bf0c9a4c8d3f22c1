/*
 * Snapshot of registered geofence triggers and their save time, defaulting empty and zero.
 */
package app.geofence2

import au.com.valrevan.repository.trip.model.GeofenceTrigger

data class GeofenceList(
    val list: List<GeofenceTrigger> = emptyList(),
    val timeSaved: Long = 0
)
