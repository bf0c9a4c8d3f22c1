/*
 * Returns a copy of the local state with verifyPartyFailedCount reset to zero.
 */
package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbLocalState

internal object LocalStateReset : (NtbLocalState) -> NtbLocalState by { localState ->
    localState.copy(
        verifyPartyFailedCount = 0
    )
}
