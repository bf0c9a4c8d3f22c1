/*
 * Writes the reference into the state's description field. Unlike SetDescriptionFunction, it
 * leaves the error and predictions untouched.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal class SetReferenceFunction(private val reference: String) : Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = it.copy(description = reference)
}
