/*
 * Chooses the disclaimers for the active step from a pair of local state and optional application.
 * Personal-details steps get the injected personal disclaimer, and complete-together steps get a
 * disclaimer built from a string resource. The open-account step picks one of two injected
 * disclaimers, and any other step gets an empty list.
 */
package app.application

import accountopening.ApplicationStep
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.Disclaimer
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.DisclaimerLink
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step2
import option.Option

/**
 * Picks the disclaimers shown for the active step.
 */
internal class ApplicantResourceSelector(
    private val step: Step2,
    private val personalDisclaimer: Disclaimer,
    private val handler: BusinessOnboardingHandler,
    private val completeTogetherDisclaimer: Disclaimer,
    private val openAccountDisclaimer: Disclaimer
) : (Pair<NtbLocalState, Option<NtbApplication>>) -> List<Disclaimer> {

    override fun invoke(pair: Pair<NtbLocalState, Option<NtbApplication>>): List<Disclaimer> {
        val ntbLocalState = pair.first
        val option = pair.second

        // Steps are compared with ==, so a step matching none of the listed values falls through
        // to the empty list.
        return if (step == ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS || step == ApplicationStep.ENTER_PERSONAL_DETAILS) {
            listOf(personalDisclaimer)
        } else if (step == ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT || step == ApplicationStep.COMPLETE_TOGETHER) {
            // This disclaimer is built anew on each call from the resource provider, with no links
            // and the tag "complete-together".
            val resourceString = handler.resourceProvider.getResourceString(R.string.bos_complete_together_warning)
            val emptyList = emptyList<DisclaimerLink>()
            listOf(Disclaimer(resourceString, emptyList, "complete-together"))
        } else if (step == ApplicationStep.OPEN_ACCOUNT) {
            // Both conditions must hold. An absent application makes get() return null, and null
            // == true is false, so the open-account disclaimer is used.
            if (ntbLocalState.isPrimaryApplicant && option.get()?.hasCompleteTogetherApplicant() == true) {
                listOf(completeTogetherDisclaimer)
            } else {
                listOf(openAccountDisclaimer)
            }
        } else {
            emptyList()
        }
    }
}
