/*
 * Success analytics event whose applicant parameter is "primary" or "secondary".
 */
package offset

import analytics.AnalyticsEvent

class OffsetApplicationSuccessEvent(isPrimaryApplicant: Boolean) : AnalyticsEvent("offset_application_success") {
    init {
        addParameter("applicant", if (isPrimaryApplicant) "primary" else "secondary")
    }
}
