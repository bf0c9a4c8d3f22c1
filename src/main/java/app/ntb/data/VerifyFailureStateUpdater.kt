package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.VerifyPartyResponse
import au.com.valrevan.repository.ntb.model.isVerifyFailed

/**
 * Update the verify party failed count from the verification response.
 */
internal class VerifyFailureStateUpdater(private val response: VerifyPartyResponse) :
    (NtbLocalState) -> NtbLocalState by({ localState ->
        localState.copy(
            verifyPartyFailedCount = if (response.isVerifyFailed) localState.verifyPartyFailedCount + 1 else 0
        )
    })
