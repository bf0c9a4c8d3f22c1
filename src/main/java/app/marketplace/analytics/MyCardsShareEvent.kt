/*
 * Analytics event with a fixed name and no parameters, for a share tap in My cards.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class MyCardsShareEvent : AnalyticsEvent("Marketplace - My cards - On click - Share")
