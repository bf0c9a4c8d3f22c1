package app.application

import au.com.valrevan.repository.ntb.model.BusinessState
import au.com.valrevan.repository.ntb.model.NtbLocalState

/**
 * Attaches the given [BusinessState] to the local state.
 */
internal class BusinessStateUpdater(
    private val businessState: BusinessState
) : (NtbLocalState) -> NtbLocalState {
    /**
     * Replaces any business state already present, without merging.
     */
    override fun invoke(ntbLocalState: NtbLocalState) = ntbLocalState.copy(businessState = businessState)
}
