/*
 * Reducer that writes the given text into the amount field and, in the same copy, clears
 * businessMacServiceThrowable and all field errors, so an edit drops earlier failures.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal class StringFieldUpdate(private val value: String) : (PresenterState) -> PresenterState {
    override fun invoke(state: PresenterState): PresenterState {
        return state.copy(
            amount = value,
            businessMacServiceThrowable = null,
            errors = emptyList()
        )
    }
}
