/*
 * Builds a function that records an occupation analytics event and returns a copy of the
 * employment details holding the chosen occupation.
 */
package au.com.valrevan.banking.ntb.helper

import app.analytics5.AnalyticsEvents
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import au.com.valrevan.repository.ntb.model.NtbApplication.EmploymentDetails
import flow.Step2

class OccupationUpdate(private val helper: NtbApplicationHelper, private val step: Step2,
                       private val item: OptionItem) : (EmploymentDetails) -> EmploymentDetails {

    override fun invoke(employmentDetails: EmploymentDetails): EmploymentDetails {
        AnalyticsEvents.trackRequestEvents(helper.analytics, helper.getAnalyticsEvent(step, "aml_occupation"))
        // The stored value is the option's integratedValue when customAttributes has one, else its
        // display name, the same fallback OptionsForStep uses to reselect work-type options.
        return employmentDetails.copy(
                occupation = item.customAttributes?.integratedValue ?: item.displayName)
    }
}
