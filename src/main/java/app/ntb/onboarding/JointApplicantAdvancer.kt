/*
 * Moves to the next applicant: currentApplicantIndex rises by one, for example 0 to 1, and
 * jointType becomes JOINT.
 */
package app.ntb.onboarding

import au.com.valrevan.repository.ntb.model.NtbLocalState

internal object JointApplicantAdvancer : (NtbLocalState) -> NtbLocalState {
    override fun invoke(state: NtbLocalState): NtbLocalState = state.copy(
            currentApplicantIndex = state.currentApplicantIndex + 1,
            jointType = NtbLocalState.JointType.JOINT)
}
