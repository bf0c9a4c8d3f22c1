/*
 * Pairs the trigger snapshot to persist with the geofencing request that registers it.
 */
package app.geofence2

import com.google.android.gms.location.GeofencingRequest

data class GeofenceRequest(val geofenceList: GeofenceList, val geofenceRequest: GeofencingRequest)
