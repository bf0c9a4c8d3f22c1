package app.lock

import analytics.AnalyticsEvent

/**
 * Stateless event; every instance reports the same fixed label.
 */
class LockedMacCloseState :
        AnalyticsEvent("Locked mac - close")
