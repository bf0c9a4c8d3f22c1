/*
 * Applied to nullable business details, it logs the activity-list analytics event and returns the
 * details with businessActivity set to the chosen option's display name.
 */
package app.application

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessDetails
import app.analytics5.AnalyticsEvents
import flow.Step2

class BusinessActivitySelected(
    private val handler: BusinessOnboardingHandler,
    private val step: Step2,
    private val item: ApplicationResourceProvider.OptionItem
) :
    (BusinessDetails?) -> BusinessDetails? {
    override fun invoke(details: BusinessDetails?): BusinessDetails? {
        AnalyticsEvents.trackRequestEvents(
            handler.analytics,
            handler.getAnalyticsEvent(step, "entity_activity_list_next")
        )

        // A null input yields null, though the analytics event has already been sent.
        return details?.copy(businessActivity = item.displayName)
    }
}
