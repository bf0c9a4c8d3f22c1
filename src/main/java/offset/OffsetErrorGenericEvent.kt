/*
 * Generic-error analytics event whose applicant parameter is "primary" or "secondary".
 */
package offset

import analytics.AnalyticsEvent

class OffsetErrorGenericEvent(isPrimaryApplicant: Boolean) : AnalyticsEvent("offset_error_generic") {
    init {
        addParameter("applicant", if (isPrimaryApplicant) "primary" else "secondary")
    }
}
