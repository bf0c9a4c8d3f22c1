/*
 * Sets the internal-transfer flag in the presenter state to the value fixed at construction and
 * changes nothing else.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal class SetBooleanFlagFunction(private val flag: Boolean) :
        Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = it.copy(internalTransfer = flag)
}
