/*
 * Returns the local state with businessState's currentDirectorIndex set to 1, and a null
 * businessState stays null.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbLocalState

object ClearBusinessState2: (NtbLocalState) -> NtbLocalState {
    override fun invoke(state: NtbLocalState): NtbLocalState {
        return state.copy(
            businessState = state.businessState?.copy(currentDirectorIndex = 1)
        )
    }

}
