package app.lock

import analytics.AnalyticsScreenView

/**
 * Screen view with a fixed label and no per-instance data.
 */
class UnlockMacEnterMacState :
        AnalyticsScreenView("Unlock mac - enter mac")
