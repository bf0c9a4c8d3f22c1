package app.application

import au.com.valrevan.repository.ntb.model.NtbLocalState

/**
 * Updates the status of the stored business state, if any: 1 when the flag is set, else 2.
 */
internal class ApplicantCountUpdater(private val isJointApplication: Boolean) : (NtbLocalState) -> NtbLocalState {

    override fun invoke(localState: NtbLocalState): NtbLocalState {
        val businessState = localState.businessState
        // Without a business state nothing changes. With one, status becomes 1 for a joint
        // application, otherwise 2.
        return localState.copy(
                businessState = businessState?.copy(
                        status = if (isJointApplication) 1 else 2
                    )
            )
    }
}
