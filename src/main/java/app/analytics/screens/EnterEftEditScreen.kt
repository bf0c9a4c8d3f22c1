package app.analytics.screens

import analytics.AnalyticsScreenView

/**
 * Tracks the EnterEftEdit screen to analytics.
 */
class EnterEftEditScreen : AnalyticsScreenView("EnterEftEdit")
