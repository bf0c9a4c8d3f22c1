/*
 * Analytics event for a geofence notification click, named with geofenceTag(withMac). eventName()
 * returns the geofence name. Note that withMac comes first in this constructor.
 */
package geofence

import analytics.AnalyticsEvent
import analytics2.SumoTrackableEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

class GeofenceClickNotificationEvent(override val withMac: Boolean, private val geofenceName: String) : AnalyticsEvent("geofence_${SumoAnalyticsEvent.geofenceTag(withMac)}_click_notification"), SumoTrackableEvent {

    override fun eventName() = geofenceName
}
