/*
 * Returns a copy of the local state with the business entity address verification flag reset to 0;
 * a null business state stays null.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbLocalState

object ClearBusinessState : (NtbLocalState) -> NtbLocalState {

    override fun invoke(localState: NtbLocalState) =
        localState.copy(
            businessState = localState.businessState?.copy(
                hasVerifiedBusinessEntityAddress = 0
            )
        )
}
