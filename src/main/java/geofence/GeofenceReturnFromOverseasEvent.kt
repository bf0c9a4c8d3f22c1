/*
 * Analytics event named with geofenceTag(withMac) plus "_return_from_overseas". It carries no
 * geofence name.
 */
package geofence

import analytics.AnalyticsEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

class GeofenceReturnFromOverseasEvent(override val withMac: Boolean) : AnalyticsEvent("geofence_${SumoAnalyticsEvent.geofenceTag(withMac)}_return_from_overseas"), SumoAnalyticsEvent
