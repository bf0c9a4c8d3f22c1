/*
 * A closed set of five trip states, so when expressions over it can be exhaustive.
 */
package app.geofence

sealed class UserTripStatus() {
    object Ready: UserTripStatus()
    object Started: UserTripStatus()
    object Paused: UserTripStatus()
    object Completed: UserTripStatus()
    object Cancelled: UserTripStatus()
}
