package app.application

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication.TfnDetails
import app.analytics5.AnalyticsEvents
import flow.Step2

class TfnStatusSelected(
    private val handler: BusinessOnboardingHandler,
    private val step: Step2,
    private val item: ApplicationResourceProvider.OptionItem
) :
    (TfnDetails) -> TfnDetails {
    /**
     * The analytics event is sent before taxStatus is replaced by the option's display name. Other
     * fields keep their values.
     */
    override fun invoke(tfnDetails: TfnDetails): (TfnDetails) {

        AnalyticsEvents.trackRequestEvents(
            handler.analytics,
            handler.getAnalyticsEvent(step, "entity_tax_status_next")
        )

        return tfnDetails.copy(taxStatus = item.displayName)
    }
}
