/*
 * Declares the location_permission_settings_deny analytics event, also a SumoAnalyticsEvent, with
 * withMac defaulting to true.
 */
package app.analytics.permission

import analytics.AnalyticsEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

class LocationPermissionSettingsDeny(override val withMac: Boolean = true) :
    AnalyticsEvent("location_permission_settings_deny"), SumoAnalyticsEvent
