/*
 * Copies amlFlag, occupationProvided and tfnProvided from an NtbUserReadiness into a copy of the
 * state passed to the constructor, puts that copy in the repository's ntbCache under
 * "ntb_local_state" and returns it, leaving the held state unchanged.
 */
package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.NtbUserReadiness

class LocalStateUpdater(
        private val state: NtbLocalState,
        private val repository: NtbRepository2
) : (NtbUserReadiness) -> NtbLocalState {

    override fun invoke(userReadiness: NtbUserReadiness): NtbLocalState {
        val newState = state.copy(
                amlFlag = userReadiness.amlFlag,
                occupationProvided = userReadiness.occupationProvided,
                tfnProvided = userReadiness.tfnProvided
        )
        repository.ntbCache.put("ntb_local_state", newState)
        return newState
    }

}
