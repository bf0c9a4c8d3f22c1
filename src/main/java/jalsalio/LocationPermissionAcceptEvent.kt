/*
 * Analytics event that also implements SumoAnalyticsEvent; withMac defaults to true unless the
 * caller passes false.
 */
package jalsalio

import analytics.AnalyticsEvent
import au.com.valrevan.sumologic.SumoAnalyticsEvent

class LocationPermissionAcceptEvent(override val withMac: Boolean = true) : AnalyticsEvent("location_permission_onboarding_accept"), SumoAnalyticsEvent
