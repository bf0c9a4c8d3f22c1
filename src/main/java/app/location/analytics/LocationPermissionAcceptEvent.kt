package app.location.analytics

import analytics.AnalyticsEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

/**
 * Analytics tracking for location permission login accept
 */
class LocationPermissionAcceptEvent(override val withMac: Boolean = true) :
        AnalyticsEvent("location_permission_login_accept"), SumoAnalyticsEvent
