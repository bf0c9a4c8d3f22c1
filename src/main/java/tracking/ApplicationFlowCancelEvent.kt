/*
 * Analytics event for cancelling an application flow, tagged as primary or secondary applicant.
 */
package tracking

import analytics.AnalyticsEvent

class ApplicationFlowCancelEvent(isPrimary: Boolean) : AnalyticsEvent("td_application_flow_cancel") {
    init {
        addParameter("applicant", if (isPrimary) "primary" else "secondary")
    }
}
