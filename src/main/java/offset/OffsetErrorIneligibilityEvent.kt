/*
 * Ineligibility-error analytics event whose applicant parameter is "primary" or "secondary".
 */
package offset

import analytics.AnalyticsEvent

class OffsetErrorIneligibilityEvent(isPrimaryApplicant: Boolean) : AnalyticsEvent("offset_error_ineligibility") {
    init {
        addParameter("applicant", if (isPrimaryApplicant) "primary" else "secondary")
    }
}
