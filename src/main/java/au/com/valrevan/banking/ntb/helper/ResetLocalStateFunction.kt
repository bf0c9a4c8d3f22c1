/*
 * Returns a copy of the local state with isLoaded set to true and every other field unchanged.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbLocalState

internal object ResetLocalStateFunction : (NtbLocalState) -> NtbLocalState {
    override fun invoke(localState: NtbLocalState) =
        localState.copy(isLoaded = true)
}
