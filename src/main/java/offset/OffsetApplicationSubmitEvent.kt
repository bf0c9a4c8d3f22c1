/*
 * Submit analytics event recording the applicant role and "joint" or "single" account type as
 * strings, with hasDebitCard passed as a raw Boolean.
 */
package offset

import analytics.AnalyticsEvent

class OffsetApplicationSubmitEvent(isPrimaryApplicant: Boolean,
                                   isJointAccount: Boolean,
                                   hasDebitCard: Boolean) : AnalyticsEvent("offset_application_submit") {
    init {
        addParameter("applicant", if (isPrimaryApplicant) "primary" else "secondary")
        addParameter("account_type", if (isJointAccount) "joint" else "single")
        addParameter("debit_card", hasDebitCard)
    }
}
