/*
 * Analytics event with the fixed name ccr_closing_balance_period and no parameters.
 */
package app.analytics.ccr

import analytics.AnalyticsEvent

class ClosingBalancePeriodEvent : AnalyticsEvent("ccr_closing_balance_period")
