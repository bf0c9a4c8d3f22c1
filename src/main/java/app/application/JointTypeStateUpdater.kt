/*
 * Returns a copy of the local state with jointType set to the constructor value, leaving every
 * other field unchanged.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.NtbLocalState.JointType

/**
 * Applies `jointType` to [NtbLocalState].
 */
internal class JointTypeStateUpdater(private val jointType: JointType) : (NtbLocalState) -> NtbLocalState {

    override fun invoke(ntbLocalState: NtbLocalState): NtbLocalState {
        return ntbLocalState.copy(jointType = jointType)
    }
}
