/*
 * Describes a transaction row in search results that reuses TransactionBaseItem and adds a way to
 * derive a copy with a different edit selection state.
 */
package au.com.valrevan.search.view.item

import au.com.valrevan.transaction.view.item.TransactionBaseItem
import app.option.Option
import app.transaction2.TransactionRepository

class TransactionSearchItem(itemData: TransactionBaseItem.ItemData, transactionModel: TransactionRepository) :
    TransactionBaseItem(itemData, transactionModel) {

    /**
     * This builds a new item instead of mutating this one. Only editSelectionState changes in the
     * copied data, and the repository is shared.
     */
    fun copyModifyingSelectionState(newState: Option) =
        TransactionSearchItem(item.copy(editSelectionState = newState), transactionModel)
}
