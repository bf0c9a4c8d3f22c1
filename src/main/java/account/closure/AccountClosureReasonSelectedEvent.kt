/*
 * Defines an analytics event for a chosen closure reason, attaching the reason string under the
 * "reason" parameter.
 */
package account.closure

import analytics.AnalyticsEvent

class AccountClosureReasonSelectedEvent(reason: String) : AnalyticsEvent("Account closure - Reason selected") {
    init {
        addParameter("reason", reason)
    }
}
