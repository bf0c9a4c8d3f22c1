/*
 * Analytics event with a fixed name and no parameters, for changing the cashback account.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class ChangeCashbackAccountEvent : AnalyticsEvent("Marketplace - Purchase/redeem - Change cashback to account")
