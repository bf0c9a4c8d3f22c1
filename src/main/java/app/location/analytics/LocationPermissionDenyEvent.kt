package app.location.analytics

import analytics.AnalyticsEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

/**
 * Analytics tracking for location permission login deny
 */
class LocationPermissionDenyEvent(override val withMac: Boolean = true) :
        AnalyticsEvent("location_permission_login_deny"), SumoAnalyticsEvent
