package app.analytics4

import analytics.AnalyticsScreenView

/**
 * Screen view of the account nickname dialog; the name is fixed.
 */
class EditAccountName : AnalyticsScreenView("Edit account name")
