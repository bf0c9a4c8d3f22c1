/*
 * Analytics event with a fixed name and no parameters, for opening expanded eGift Card details.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class MyCardsEgiftCardDetailsEvent :
    AnalyticsEvent("Marketplace - My Cards – eGift Card expanded details")
