/*
 * Analytics event with a fixed name and no parameters, for the credit limit decrease click on
 * account details.
 */
package app.cards.analytics

import analytics.AnalyticsEvent

class CldAccountDetailsClickEvent : AnalyticsEvent("Account details - Credit limit decrease - On click")
