/*
 * Analytics event with a fixed name and no parameters, for a custom payment purchase.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CustomPaymentPurchaseEvent : AnalyticsEvent("Marketplace - Custom payment – purchase")
