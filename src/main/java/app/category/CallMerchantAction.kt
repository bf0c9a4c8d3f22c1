/*
 * Declares an AnalyticsEvent subclass built with the fixed string "Call merchant".
 */
package app.category

import analytics.AnalyticsEvent

class CallMerchantAction : AnalyticsEvent("Call merchant")
