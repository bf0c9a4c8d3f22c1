/*
 * Updates the description in state. When the text differs, the service error and category
 * predictions are cleared too; identical text returns the same state object unchanged.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal class SetDescriptionFunction(private val description: String) :
        Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = if (it.description != description) it.copy(description = description, businessMacServiceThrowable = null, categoryPredictionItemsList = emptyList()) else it
}
