/*
 * Analytics event for a swallowed geofence notification, named with geofenceTag(withMac).
 * eventName() returns the geofence name, which comes first in the constructor.
 */
package geofence

import analytics.AnalyticsEvent
import analytics2.SumoTrackableEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

class GeofenceSwallowNotificationEvent(private val geofenceName: String, override val withMac: Boolean) : AnalyticsEvent("geofence_${SumoAnalyticsEvent.geofenceTag(withMac)}_swallow_notification"), SumoTrackableEvent {

    override fun eventName() = geofenceName
}
