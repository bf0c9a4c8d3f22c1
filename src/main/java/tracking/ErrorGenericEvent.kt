/*
 * Generic error analytics event, tagged as primary or secondary applicant.
 */
package tracking

import analytics.AnalyticsEvent

class ErrorGenericEvent(isPrimary: Boolean) : AnalyticsEvent("td_error_generic") {
    init {
        addParameter("applicant", if (isPrimary) "primary" else "secondary")
    }
}
