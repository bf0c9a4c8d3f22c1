package app.util

/**
 * Partial means some but not all location permissions are granted.
 */
sealed class LocationPermissionState {
    object GrantedState: LocationPermissionState()
    object PartialState: LocationPermissionState()
    object DeniedState: LocationPermissionState()
}
