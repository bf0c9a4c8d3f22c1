/*
 * Declares the location_permission_settings_accept analytics event, also a SumoAnalyticsEvent,
 * with withMac defaulting to true.
 */
package app.analytics.permission

import analytics.AnalyticsEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

class LocationPermissionSettingsAccept(override val withMac: Boolean = true) :
    AnalyticsEvent("location_permission_settings_accept"), SumoAnalyticsEvent
