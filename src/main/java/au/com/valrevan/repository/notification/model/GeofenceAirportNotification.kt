/*
 * Serializable geofence notification holding a title, a message and a Long cancel-time value.
 */
package au.com.valrevan.repository.notification.model

import java.io.Serializable

data class GeofenceAirportNotification(
    val geofenceId: String,
    val title: String,
    val message: String,
    val timeCancelNotificationMs: Long
) : Serializable
