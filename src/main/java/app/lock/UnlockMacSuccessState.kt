package app.lock

import analytics.AnalyticsScreenView

/**
 * Screen view with a fixed label and no per-instance data.
 */
class UnlockMacSuccessState :
        AnalyticsScreenView("Unlock mac - success")
