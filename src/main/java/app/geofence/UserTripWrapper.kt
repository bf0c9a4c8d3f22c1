/*
 * An immutable bundle of a time value, travel tracker, trip status and geofencing-prompt flag.
 */
package app.geofence

import au.com.valrevan.repository.trip.model.TravelTimeTracker

data class UserTripWrapper(
    val now: Long,
    val travelTimeTracker: TravelTimeTracker,
    val userTripStatus: UserTripStatus,
    val canPromptGeofencingPushNotification: Boolean
)
