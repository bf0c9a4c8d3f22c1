/*
 * Decides which overlay, if any, to show for one step, given the current application and local
 * state. The overlay type picks one of two branches: when the page loads, or when Next is tapped.
 * A few steps get overlays built here from resource strings, with buttons wired to completion
 * actions such as NewToBankCompletion, ApplicationFinishedNavigation or NextNavigationCompletion.
 * Some steps get None, and all remaining steps fall through to the handler's getOverlayDetails.
 */
package app.application

import accountopening.ApplicationStep
import accountopening.fromCode
import accountopening.isSecondApplicantStep
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OverlayDetails
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OverlayType
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step2
import io.reactivex.Single
import io.reactivex.SingleSource
import option.None
import option.Option
import option.option
import app.reactive.toSingle
import app.util.normalize

/**
 * Resolves the Overlay page for a particular Step & OverlayType
 */
class OverlayResolver(
        private val overlayType: OverlayType,
        private val stepId: Step2,
        private val handler: BusinessOnboardingHandler) :
        (Pair<NtbApplication, NtbLocalState>) -> SingleSource<out Option<OverlayDetails>> {

    /**
     * Each early return leaves the function directly. Otherwise the last expression of the chosen
     * branch, handler.getOverlayDetails, becomes the value of the when expression and is returned.
     */
    override operator fun invoke(pair: Pair<NtbApplication, NtbLocalState>): SingleSource<out Option<OverlayDetails>> {

        val (ntbApplication, ntbLocalState) = pair

        return when (overlayType) {
            OverlayType.OVERLAY_ON_FRAGMENT_LOADED -> {
                // resuming at this step as the primary applicant
                val currentStep = ntbLocalState.resumeStepId?.let {
                    fromCode(it)
                }
                // All three must hold: the saved resume step is this step, the user is the primary
                // applicant, and that step counts as a second-applicant step. The comparison with
                // true turns a null result into false.
                if (currentStep == stepId && ntbLocalState.isPrimaryApplicant &&
                        (currentStep?.let { it.isSecondApplicantStep() } == true)
                )
                {
                    // Uses a resource string in place of the current director's full name when
                    // there is no current director or no name.
                    val primaryDirectorFirstName = ntbLocalState.currentDirector?.fullName ?: handler.resourceProvider.getResourceString(au.com.afg.R.string.account_type_bos)
                    val message = handler.resourceProvider.getResourceString(R.string.bos_resume_overlay_message, primaryDirectorFirstName )
                    val buttons = handler.resourceProvider.getResourceString(R.string.bos_resume_overlay_btn_primary_text)
                    val cancelLabel = handler.resourceProvider.getResourceString(R.string.button_back)
                        // The primary button clears the resume step, and the secondary button runs
                        // the navigation after APPLICATION_FINISHED.
                        return OverlayDetails(
                                overlayImageType = "overlay_image_type_lottie",
                                overlayLottieImageFile = R.raw.lottie_bos_briefcase,
                                overlayMessage = message,
                                overlayMessageKeys = listOf(primaryDirectorFirstName),
                                overlayBtnPrimaryText = buttons,
                                overlayBtnSecondaryText = cancelLabel,
                                overlayPrimaryAction = NewToBankCompletion(handler),
                                overlaySecondaryAction = ApplicationFinishedNavigation(handler)
                        ).option().toSingle()

                }
                // Unless the resume overlay has already been returned, these two steps show no
                // overlay on load.
                if (stepId == ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN || stepId == ApplicationStep.OPEN_ACCOUNT) {
                    return Single.just(None)
                }
                // For COMPLETE_TOGETHER, the handler builds the second-applicant overlay, which is
                // then wrapped in an Option.
                if (stepId == ApplicationStep.COMPLETE_TOGETHER) {
                    return handler.createSecondApplicantOverlay(ntbApplication, ntbLocalState).option().toSingle()
                }
                handler.getOverlayDetails(stepId, overlayType)
            }
            OverlayType.OVERLAY_ON_CLICK_NEXT -> {
                // The same second-applicant overlay as on load is used, here for Next on
                // HOW_TO_COMPLETE_SECOND_APPLICANT.
                if (stepId== ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT) {
                    return handler.createSecondApplicantOverlay(ntbApplication, ntbLocalState).option().toSingle()
                }
                // Handle hand over overlay
                if (stepId== ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE) {
                    // The hand-over overlay is built only when the local state does not mark the
                    // user as the second applicant; otherwise None is returned.
                    if (!ntbLocalState.isSecondApplicant) {
                        // Show overlay for primary applicant
                        val primaryApplicantName = ntbApplication.primaryApplicant.firstName.normalize() ?: "primary applicant"
                        val primaryDirectorFirstName = ntbLocalState.primaryDirector?.fullName ?: primaryApplicantName
                        val secondApplicantName = ntbLocalState.currentDirector?.firstName.normalize() ?: "joint applicant"
                        // The message takes the primary and second applicant names in that order,
                        // matching overlayMessageKeys. The primary button text instead uses
                        // primaryDirectorFirstName.
                        val message = handler.resourceProvider.getResourceString(R.string.ntb_open_account_hand_over_message_for_second_applicant, primaryApplicantName ,secondApplicantName )
                        val buttons = handler.resourceProvider.getResourceString(R.string.ntb_open_account_hand_over_message_cta_primary,primaryDirectorFirstName)
                        val cancelLabel = handler.resourceProvider.getResourceString(R.string.button_back)

                        // Only a primary action is set here, and it asks the navigator for the
                        // step history.
                        return OverlayDetails(
                                overlayImageType = "overlay_image_type_lottie",
                                overlayLottieImageFile = R.raw.lottie_bos_briefcase,
                                overlayMessage = message,
                                overlayMessageKeys = listOf(primaryApplicantName, secondApplicantName),
                                overlayBtnPrimaryText = buttons,
                                overlayBtnSecondaryText = cancelLabel,
                                overlayPrimaryAction = NextNavigationCompletion(handler)
                        ).option().toSingle()
                    }
                    return None.toSingle()
                }

                // This mirrors the load branch: these two steps get no overlay when Next is
                // tapped.
                if (stepId == ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN || stepId == ApplicationStep.OPEN_ACCOUNT) {
                    return Single.just(None)
                }
                handler.getOverlayDetails(stepId, overlayType)

            }
        }
    }

}
