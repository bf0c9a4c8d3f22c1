package app.analytics.screens

import analytics.AnalyticsScreenView

/**
 * Tracks the EnterCrnEdit screen to analytics.
 */
class EnterCrnEditScreen : AnalyticsScreenView("EnterCrnEdit")
