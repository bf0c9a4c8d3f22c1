/*
 * Reducer that replaces the state's field errors with the given list; passing an empty list clears
 * every shown error.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState
import app.payment.validation.FieldError

internal class ErrorsUpdate(private val errors: List<FieldError>) : (PresenterState) -> PresenterState {
    override fun invoke(state: PresenterState): PresenterState {
        return state.copy(errors = errors)
    }
}
