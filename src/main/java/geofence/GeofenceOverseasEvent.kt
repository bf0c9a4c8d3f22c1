/*
 * Analytics event named with geofenceTag(withMac) plus "_overseas". It carries no geofence name.
 */
package geofence

import analytics.AnalyticsEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

class GeofenceOverseasEvent(override val withMac: Boolean) : AnalyticsEvent("geofence_${SumoAnalyticsEvent.geofenceTag(withMac)}_overseas"), SumoAnalyticsEvent
