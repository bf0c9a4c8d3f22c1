/*
 * Analytics event with a fixed name and no parameters, for changing the pay-from account.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class ChangePayFromAccountEvent : AnalyticsEvent("Marketplace - Purchase/redeem - Change pay from account")
