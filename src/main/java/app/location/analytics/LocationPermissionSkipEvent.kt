package app.location.analytics

import analytics.AnalyticsEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

/**
 * Analytics tracking for location permission skipped on login
 */
class LocationPermissionSkipEvent(override val withMac: Boolean = true) :
        AnalyticsEvent("location_permission_login_skip"), SumoAnalyticsEvent
