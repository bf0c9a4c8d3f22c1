package tracking

import analytics.AnalyticsScreenView

/**
 * Screen view of the account grouping screen.
 */
class AccountGroupingScreenEvent : AnalyticsScreenView("Account grouping")
