/*
 * Analytics screen view named "Account picker", with no other behavior.
 */
package app.ui

import analytics.AnalyticsScreenView

class AccountPickerScreen : AnalyticsScreenView("Account picker")
