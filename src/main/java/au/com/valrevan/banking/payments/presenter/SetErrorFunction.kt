/*
 * Stores a throwable as the state's business service error. Any throwable that is not a
 * BusinessMacServiceThrowable makes the cast throw a ClassCastException.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState
import com.valrevan.service.api.exception.BusinessMacServiceThrowable

internal class SetErrorFunction(private val throwable: Throwable) : Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = it.copy(businessMacServiceThrowable = throwable as BusinessMacServiceThrowable)
}
