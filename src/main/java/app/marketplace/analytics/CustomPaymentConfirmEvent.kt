/*
 * Analytics event with a fixed name and no parameters, for confirming a custom payment.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CustomPaymentConfirmEvent : AnalyticsEvent("Marketplace - Custom payment – Confirm")
