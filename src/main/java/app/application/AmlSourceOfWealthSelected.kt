/*
 * Logs an analytics event, then returns AML details with sourceOfWealth set to the chosen option's
 * display name.
 */
package app.application

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication.AmlDetails
import app.analytics5.AnalyticsEvents
import flow.Step2

class AmlSourceOfWealthSelected(private val handler: BusinessOnboardingHandler, private val step: Step2, private val item: ApplicationResourceProvider.OptionItem):
    (AmlDetails) -> AmlDetails {

    /**
     * run discards the tracking call's result, so the event fires first and the copy is what
     * invoke returns.
     */
    override fun invoke(amlDetails: AmlDetails) =
        AnalyticsEvents.trackRequestEvents(
            handler.analytics,
            handler.getAnalyticsEvent(step, "entity_aml_source_of_wealth_next")
        ).run {
            amlDetails.copy(sourceOfWealth = item.displayName)
        }
}
