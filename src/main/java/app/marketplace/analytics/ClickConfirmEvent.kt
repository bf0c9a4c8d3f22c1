/*
 * Analytics event with a fixed name and no parameters, for a tap on confirm during purchase or
 * redeem.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class ClickConfirmEvent : AnalyticsEvent("Marketplace - Purchase/redeem - Click confirm")
