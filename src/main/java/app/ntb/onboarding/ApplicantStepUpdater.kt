package app.ntb.onboarding

import accountopening.ApplicationStep
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.StepWrapper

internal class ApplicantStepUpdater(
        private val steps: List<StepWrapper<ApplicationStep>>,
        private val navigator: BosAppFlowNavigatorImpl) : (NtbLocalState) -> NtbLocalState {
    /**
     * resumeStepId is the code of the step taken from steps. currentApplicantIndex falls back to -1
     * when the navigator has no local state.
     */
    override fun invoke(localState: NtbLocalState): NtbLocalState {
        val nextStep = steps.last().step.code
        val authInfoState = navigator.getLocalState()
        return localState.copy(resumeStepId = nextStep,
            currentApplicantIndex = authInfoState?.currentApplicantIndex ?: -1)
    }
}
