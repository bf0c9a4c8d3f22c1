/*
 * Analytics event with the fixed name ccr_interest_free_period and no parameters.
 */
package app.analytics.ccr

import analytics.AnalyticsEvent

class InterestFreePeriodEvent : AnalyticsEvent("ccr_interest_free_period")
