/*
 * Defines the drawer event for managing multiple accounts, with a fixed label.
 */
package app.analytics.screens2

import analytics.AnalyticsEvent

class ManageAccountsScreen : AnalyticsEvent("Navigation drawer - Manage multiple user accounts")
