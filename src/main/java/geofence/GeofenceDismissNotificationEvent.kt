/*
 * Analytics event for a dismissed geofence notification, named with geofenceTag(withMac).
 * eventName() returns the geofence name, and withMac is the first constructor argument.
 */
package geofence

import analytics.AnalyticsEvent
import analytics2.SumoTrackableEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

class GeofenceDismissNotificationEvent(override val withMac: Boolean, private val geofenceName: String) : AnalyticsEvent("geofence_${SumoAnalyticsEvent.geofenceTag(withMac)}_dismiss_notification"), SumoTrackableEvent {

    override fun eventName() = geofenceName
}
