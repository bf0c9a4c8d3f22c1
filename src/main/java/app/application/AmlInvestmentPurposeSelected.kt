/*
 * Turns a chosen option into an update of AML details: invoking it logs an analytics event for the
 * step, then returns the details with the purpose of account set to the option's display name.
 */
package app.application

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication.AmlDetails
import app.analytics5.AnalyticsEvents
import flow.Step2

class AmlInvestmentPurposeSelected(
    private val handler: BusinessOnboardingHandler,
    private val step: Step2,
    private val item: ApplicationResourceProvider.OptionItem
) :
    (AmlDetails) -> AmlDetails {
    override fun invoke(amlDetails: AmlDetails): (AmlDetails) {
        AnalyticsEvents.trackRequestEvents(
            handler.analytics,
            handler.getAnalyticsEvent(step, "entity_aml_investment_purpose_next")
        )

        // Only purposeOfAccount changes, and copy keeps every other field as it was.
        return amlDetails.copy(purposeOfAccount = item.displayName)
    }
}
