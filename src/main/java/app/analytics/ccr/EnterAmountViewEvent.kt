/*
 * Analytics event with the fixed name ccr_enter_amount_view and no parameters.
 */
package app.analytics.ccr

import analytics.AnalyticsEvent

class EnterAmountViewEvent : AnalyticsEvent("ccr_enter_amount_view")
