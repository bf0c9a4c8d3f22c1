/*
 * Maps a chosen option to overseas tax info: it logs a yes or no analytics event, then returns a
 * copy whose first two constructor properties are set by position, to whether the name equals
 * "Yes" and to null.
 */
package app.application

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication.OverseasTaxInfo
import app.analytics5.AnalyticsEvents
import flow.Step2

class OtherTaxSelected(
    private val item: ApplicationResourceProvider.OptionItem,
    private val handler: BusinessOnboardingHandler,
    private val step: Step2
) :
    (OverseasTaxInfo) -> OverseasTaxInfo {
    override fun invoke(overseasTaxInfo: OverseasTaxInfo): (OverseasTaxInfo) {
        // Only an exact "Yes" counts as yes, and any other name, even "yes", is tracked as no.
        AnalyticsEvents.trackRequestEvents(
            handler.analytics,
            handler.getAnalyticsEvent(
                step,
                when (item.displayName) {
                    "Yes" -> "entity_other_tax_yes"
                    else -> "entity_other_tax_no"
                }
            )
        )

        // Replaces the whole record: the second field is cleared
        return overseasTaxInfo.copy(item.displayName == "Yes", null)
    }
}
