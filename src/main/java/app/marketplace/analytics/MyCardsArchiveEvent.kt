/*
 * Analytics event with a fixed name and no parameters, for archiving from My Cards.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class MyCardsArchiveEvent : AnalyticsEvent("Marketplace - My Cards – Archive")
