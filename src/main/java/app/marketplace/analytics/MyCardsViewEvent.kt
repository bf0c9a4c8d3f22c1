/*
 * Analytics event with a fixed name and no parameters, for a view tap in My cards.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class MyCardsViewEvent : AnalyticsEvent("Marketplace - My cards - On click - View")
