/*
 * Fills an analytics event's parameters by mutating it through addParameter. The caller's entries
 * go in first, then the applicant role, then account parameters for the submit step only.
 */
package au.com.valrevan.banking.ntb.helper

import analytics.AnalyticsEvent
import app.analytics5.AnalyticsEvents
import au.com.valrevan.repository.ntb.model.NtbLocalState

internal class TrackingParametersBuilder(
    private val parameters: Map<String, Any>,
    private val stepName: String,
    private val localState: NtbLocalState
) : (AnalyticsEvent) -> Unit {
    /**
     * Discards the result of addTrackingParameters so that this function type returns Unit.
     */
    override fun invoke(event: AnalyticsEvent) =
        addTrackingParameters(event).let { }

    fun addTrackingParameters(event: AnalyticsEvent) =
        parameters.entries.forEach { event.addParameter(it.key, it.value) }.also {
            // Every step except error_account_holder sets applicant to secondary or primary, based
            // on isSecondApplicant.
            if (stepName !in listOf("error_account_holder")) event.addParameter(
                "applicant",
                if (localState.isSecondApplicant) "secondary" else "primary"
            )
        }.let {
            // Only application_submit adds the account parameters derived from the joint type and
            // the pre-commencement flag; they come after the caller's entries, so a shared key is
            // written a second time.
            if (stepName == "application_submit") {
                AnalyticsEvents.buildAccountParams(
                    localState.jointType.toApplicationJointType(),
                    localState.isPreCommencementFlow
                )
                    .entries.forEach { event.addParameter(it.key, it.value) }
            }
        }
}
