/*
 * Cancel-flow analytics event whose applicant parameter is "primary" or "secondary".
 */
package offset

import analytics.AnalyticsEvent

class OffsetApplicationFlowCancelEvent(isPrimaryApplicant: Boolean) : AnalyticsEvent("offset_application_flow_cancel") {
    init {
        addParameter("applicant", if (isPrimaryApplicant) "primary" else "secondary")
    }
}
