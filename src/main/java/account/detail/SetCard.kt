/*
 * Copies wrapper.modelOrNull into the card field of the list data, read each time invoke runs
 * rather than once at construction.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.common.ModelWrapper
import app.functional.UnaryFunction
import au.com.valrevan.repository.cards.model.Card

class SetCard(private val wrapper: ModelWrapper<Card>) : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) = layoutData.copy(card = wrapper.modelOrNull)
}
