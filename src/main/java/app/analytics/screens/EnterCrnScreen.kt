package app.analytics.screens

import analytics.AnalyticsScreenView

/**
 * Tracks the EnterCrn screen to analytics.
 */
class EnterCrnScreen : AnalyticsScreenView("EnterCrn")
