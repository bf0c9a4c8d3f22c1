/*
 * Analytics event with a fixed name and no parameters, for a successful custom payment.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CustomPaymentSuccessEvent : AnalyticsEvent("Marketplace - Custom payment – success")
