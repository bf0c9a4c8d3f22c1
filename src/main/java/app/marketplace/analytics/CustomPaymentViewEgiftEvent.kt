/*
 * Analytics event with a fixed name and no parameters, for viewing the eGift Card after a custom
 * payment.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CustomPaymentViewEgiftEvent : AnalyticsEvent("Marketplace - Custom payment – success page – View eGift Card")
