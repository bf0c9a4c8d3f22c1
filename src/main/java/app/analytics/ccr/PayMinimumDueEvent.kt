/*
 * Analytics event with the fixed name ccr_pay_minimum_due and no parameters.
 */
package app.analytics.ccr

import analytics.AnalyticsEvent

class PayMinimumDueEvent : AnalyticsEvent("ccr_pay_minimum_due")
