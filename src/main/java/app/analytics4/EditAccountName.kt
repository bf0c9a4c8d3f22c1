package app.analytics4

import analytics.AnalyticsScreenView

/**
 * Screen view of the account name editor; the name is fixed.
 */
class EditAccountName : AnalyticsScreenView("Edit account name")
