/*
 * Pending-application analytics event whose applicant parameter is "primary" or "secondary".
 */
package offset

import analytics.AnalyticsEvent

class OffsetApplicationPendingEvent(isPrimaryApplicant: Boolean) : AnalyticsEvent("offset_application_pending") {
    init {
        addParameter("applicant", if (isPrimaryApplicant) "primary" else "secondary")
    }
}
