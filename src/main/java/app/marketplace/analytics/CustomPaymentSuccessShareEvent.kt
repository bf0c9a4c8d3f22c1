/*
 * Analytics event with a fixed name and no parameters, for sharing from the custom payment success
 * page.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CustomPaymentSuccessShareEvent : AnalyticsEvent("Marketplace - Custom payment – success page – share")
