/*
 * Analytics event with the fixed name ccr_tap_back_button and no parameters.
 */
package app.analytics.ccr

import analytics.AnalyticsEvent

class TapBackButtonEvent : AnalyticsEvent("ccr_tap_back_button")
