/*
 * Analytics event with the fixed name ccr_minimum_due_period and no parameters.
 */
package app.analytics.ccr

import analytics.AnalyticsEvent

class MinimumDuePeriodEvent : AnalyticsEvent("ccr_minimum_due_period")
