/*
 * Analytics event "td_account_created" that tags the applicant as "primary" or "secondary".
 */
package notifications2

import analytics.AnalyticsEvent

class TdAccountCreated(isPrimary: Boolean) : AnalyticsEvent("td_account_created") {
    init {
        addParameter("applicant", if (isPrimary) "primary" else "secondary")
    }
}
