/*
 * Replaces transactionListIds with the given wrapper; passing null clears it as
 * ClearTransactionIds does, but without emptying transactionList.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction
import au.com.valrevan.repository.transaction.model.TransactionListIdWrapper

class SetTransactionListId(private val wrapper: TransactionListIdWrapper?) :
    UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) = layoutData.copy(transactionListIds = wrapper)
}
