/*
 * Copies the local state with businessNumber taken from the response's business overview; a null
 * data or businessOverview yields null.
 */
package app.ntb.onboarding

import au.com.valrevan.repository.bos.model.BosSKYCSearchResponse
import au.com.valrevan.repository.ntb.model.NtbLocalState

internal class BusinessNumberUpdater(private val response: BosSKYCSearchResponse) : (NtbLocalState) -> NtbLocalState {
    override fun invoke(state: NtbLocalState): NtbLocalState = state.copy(businessNumber = response.data?.businessOverview?.businessNumber)
}
