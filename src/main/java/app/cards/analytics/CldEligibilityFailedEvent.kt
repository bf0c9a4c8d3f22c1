/*
 * Analytics event with a fixed name and no parameters, reporting a failed eligibility check.
 */
package app.cards.analytics

import analytics.AnalyticsEvent

class CldEligibilityFailedEvent : AnalyticsEvent("CLD - Eligibility failed")
