/*
 * Returns a copy of the local state with resumeStepId cleared and all other fields unchanged.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbLocalState

object ResetLocalStateFn : (NtbLocalState) -> NtbLocalState {
    override fun invoke(it: NtbLocalState) = it.copy(
        resumeStepId = null
    )
}
