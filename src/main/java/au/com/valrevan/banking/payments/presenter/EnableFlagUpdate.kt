/*
 * Stateless reducer that sets showAddAttachmentsDialog to true in a copy of the state; nothing in
 * this reducer sets it back to false.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal object EnableFlagUpdate : (PresenterState) -> PresenterState {
    override fun invoke(state: PresenterState): PresenterState {
        return state.copy(showAddAttachmentsDialog = true)
    }
}
