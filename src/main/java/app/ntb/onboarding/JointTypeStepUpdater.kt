/*
 * Sets the local state's joint type according to the step it was built with.
 */
package app.ntb.onboarding

import accountopening.ApplicationStep
import au.com.valrevan.repository.ntb.model.NtbLocalState

internal class JointTypeStepUpdater(private val step: ApplicationStep) : (NtbLocalState) -> NtbLocalState {
    /**
     * Each of the three matched steps gives one joint type, for example
     * SECOND_APPLICANT_CREATE_LOGIN gives JOINT_NEW_COMPLETE_TOGETHER; any other step returns the
     * same state unchanged.
     */
    override fun invoke(state: NtbLocalState): NtbLocalState = when (step) {
        ApplicationStep.ARE_THEY_MAC_CUSTOMER -> state.copy(jointType = NtbLocalState.JointType.JOINT)
        ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT -> state.copy(jointType = NtbLocalState.JointType.JOINT_NEW)
        ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN -> state.copy(jointType = NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER)
        else -> state
    }
}
