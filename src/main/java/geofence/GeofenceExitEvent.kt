/*
 * Analytics event for exiting a geofence, named with geofenceTag(withMac). eventName() returns the
 * geofence name, which is the first constructor argument.
 */
package geofence

import analytics.AnalyticsEvent
import analytics2.SumoTrackableEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

class GeofenceExitEvent(private val geofenceName: String, override val withMac: Boolean) : AnalyticsEvent("geofence_${SumoAnalyticsEvent.geofenceTag(withMac)}_exit"), SumoTrackableEvent {

    override fun eventName() = geofenceName
}
