package app.analytics4

/**
 * Screen view of the edit group name dialog; the name is fixed.
 */
class GroupNameScreenEvent : analytics.AnalyticsScreenView("Edit group name")
