/*
 * Analytics event for submitting an application, tagged as primary or secondary applicant.
 */
package tracking

import analytics.AnalyticsEvent

class ApplicationSubmitEvent(isPrimary: Boolean) : AnalyticsEvent("td_application_submit") {
    init {
        addParameter("applicant", if (isPrimary) "primary" else "secondary")
    }
}
