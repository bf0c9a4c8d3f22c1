/*
 * Reducer that replaces the whole category prediction list in the presenter state with the list
 * given at construction. It does not merge with the earlier items.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState
import au.com.valrevan.ui.transaction.view.holder.CategoryPredictionItem

internal class CategoryPredictionsUpdate(
    private val list: ArrayList<CategoryPredictionItem>
) : (PresenterState) -> PresenterState {
    override fun invoke(state: PresenterState): PresenterState {
        return state.copy(
            categoryPredictionItemsList = list
        )
    }
}
