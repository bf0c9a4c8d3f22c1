/*
 * Ignores the given local state and always returns the response captured at construction.
 */
package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.VerifyPartyResponse

internal class VerifyPartyResponseProvider(private val response: VerifyPartyResponse) :
    (NtbLocalState) -> VerifyPartyResponse by { response }
