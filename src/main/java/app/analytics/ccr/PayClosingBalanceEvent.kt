/*
 * Analytics event with the fixed name ccr_pay_closing_balance and no parameters.
 */
package app.analytics.ccr

import analytics.AnalyticsEvent

class PayClosingBalanceEvent : AnalyticsEvent("ccr_pay_closing_balance")
