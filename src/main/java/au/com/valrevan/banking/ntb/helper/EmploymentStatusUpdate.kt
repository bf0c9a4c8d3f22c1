/*
 * Builds a function that records an employment-status analytics event and returns a copy of the
 * given employment details whose status is the chosen option's display name.
 */
package au.com.valrevan.banking.ntb.helper

import app.analytics5.AnalyticsEvents
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import au.com.valrevan.repository.ntb.model.NtbApplication.EmploymentDetails
import flow.Step2

class EmploymentStatusUpdate(private val helper: NtbApplicationHelper, private val step: Step2,
                             private val item: OptionItem) : (EmploymentDetails) -> EmploymentDetails {

    override fun invoke(employmentDetails: EmploymentDetails): EmploymentDetails {
        AnalyticsEvents.trackRequestEvents(helper.analytics, helper.getAnalyticsEvent(step, "aml_employment_status"))
        // Occupation is reset to an empty string so that one chosen under the previous status is
        // not kept.
        return employmentDetails.copy(employmentStatus = item.displayName, occupation = "")
    }
}
