/*
 * Analytics event with the fixed name ccr_pay_interest_free and no parameters.
 */
package app.analytics.ccr

import analytics.AnalyticsEvent

class PayInterestFreeEvent : AnalyticsEvent("ccr_pay_interest_free")
