package app.analytics.screens

import analytics.AnalyticsScreenView

/**
 * Tracks the EnterEft screen to analytics.
 */
class EnterEftScreen : AnalyticsScreenView("EnterEft")
