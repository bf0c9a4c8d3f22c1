package app.analytics4

/**
 * Screen view of the net position list; the name is fixed.
 */
class AnalyticsScreenView : analytics.AnalyticsScreenView("Net position")
