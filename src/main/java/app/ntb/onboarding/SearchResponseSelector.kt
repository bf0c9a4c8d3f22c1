/*
 * Ignores the given local state and returns the search response captured at construction, the same
 * instance on every call.
 */
package app.ntb.onboarding

import au.com.valrevan.repository.bos.model.BosSKYCSearchResponse
import au.com.valrevan.repository.ntb.model.NtbLocalState

internal class SearchResponseSelector(private val response: BosSKYCSearchResponse) : (NtbLocalState) -> BosSKYCSearchResponse {
    override fun invoke(state: NtbLocalState): BosSKYCSearchResponse = response
}
