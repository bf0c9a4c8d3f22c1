package app.analytics.screens

import analytics.AnalyticsScreenView

/**
 * Tracks the AddPayee screen to analytics.
 */
class AddPayeeScreen : AnalyticsScreenView("AddPayee")
