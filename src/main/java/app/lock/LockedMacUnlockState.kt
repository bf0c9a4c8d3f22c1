package app.lock

import analytics.AnalyticsEvent

/**
 * Stateless event; every instance reports the same fixed label.
 */
class LockedMacUnlockState :
        AnalyticsEvent("Locked mac - unlock")
