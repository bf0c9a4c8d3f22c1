/*
 * Fixed-label analytics event that is also a SumoAnalyticsEvent, with withMac defaulting to true.
 */
package jalsalio

import analytics.AnalyticsEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

class LocationPermissionViewEvent(override val withMac: Boolean = true) : AnalyticsEvent("location_permission_onboarding_view"), SumoAnalyticsEvent
