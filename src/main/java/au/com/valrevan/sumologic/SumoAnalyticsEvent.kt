/*
 * Declares the withMac flag for an event and maps it to a geofence tag string.
 */
package au.com.valrevan.sumologic

interface SumoAnalyticsEvent {

    val withMac: Boolean

    companion object {
        fun geofenceTag(withMac: Boolean): String = if (withMac) "macid" else "nomacid"
    }
}
