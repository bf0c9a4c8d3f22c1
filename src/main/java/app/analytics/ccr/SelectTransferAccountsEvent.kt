/*
 * Screen view named SelectTransferAccounts, built on AnalyticsScreenView rather than
 * AnalyticsEvent.
 */
package app.analytics.ccr

import analytics.AnalyticsScreenView

class SelectTransferAccountsEvent : AnalyticsScreenView("SelectTransferAccounts")
