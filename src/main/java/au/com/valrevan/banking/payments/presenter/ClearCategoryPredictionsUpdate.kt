/*
 * Stateless reducer object that empties the category prediction list, undoing
 * CategoryPredictionsUpdate, and carries every other state field over unchanged.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal object ClearCategoryPredictionsUpdate : (PresenterState) -> PresenterState {
    override fun invoke(state: PresenterState): PresenterState {
        return state.copy(
            categoryPredictionItemsList = emptyList()
        )
    }
}
