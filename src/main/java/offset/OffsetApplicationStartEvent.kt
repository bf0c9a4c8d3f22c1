/*
 * Application-start analytics event whose applicant parameter is "primary" or "secondary".
 */
package offset

import analytics.AnalyticsEvent

class OffsetApplicationStartEvent(isPrimaryApplicant: Boolean) : AnalyticsEvent("offset_application_start") {
    init {
        addParameter("applicant", if (isPrimaryApplicant) "primary" else "secondary")
    }
}
