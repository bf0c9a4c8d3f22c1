/*
 * Analytics event with a fixed name and no parameters, for the custom payment step.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class CustomPaymentEvent : AnalyticsEvent("Marketplace - Custom payment")
