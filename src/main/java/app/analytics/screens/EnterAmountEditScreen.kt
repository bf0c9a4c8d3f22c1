package app.analytics.screens

import analytics.AnalyticsScreenView

/**
 * Tracks the EnterAmountEdit screen to analytics.
 */
class EnterAmountEditScreen : AnalyticsScreenView("EnterAmountEdit")
