/*
 * Copies the local state with businessNumber set to the abn from the details it was built with.
 */
package app.ntb.onboarding

import au.com.valrevan.repository.bos.model.SkycIdDetails
import au.com.valrevan.repository.ntb.model.NtbLocalState

internal class AbnUpdater(private val details: SkycIdDetails) : (NtbLocalState) -> NtbLocalState {
    override fun invoke(state: NtbLocalState): NtbLocalState = state.copy(businessNumber = details.abn)
}
