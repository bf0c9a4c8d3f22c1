/*
 * Builds a function that records a source-of-wealth analytics event and returns a copy of the AML
 * details whose sourceOfWealth is the chosen option's code.
 */
package au.com.valrevan.banking.ntb.helper

import app.analytics5.AnalyticsEvents
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import au.com.valrevan.repository.ntb.model.NtbApplication.AmlDetails
import flow.Step2

class SourceOfWealthUpdate(private val helper: NtbApplicationHelper, private val step: Step2,
                           private val item: OptionItem) : (AmlDetails) -> AmlDetails {

    override fun invoke(amlDetails: AmlDetails): AmlDetails {
        AnalyticsEvents.trackRequestEvents(helper.analytics, helper.getAnalyticsEvent(step, "aml_source_of_wealth"))
        // OptionsForStep reselects this option by comparing its code with sourceOfWealth.
        return amlDetails.copy(sourceOfWealth = item.code)
    }
}
