/*
 * Returns a copy with isCardUnlocking set to true; ResetFlags sets it back to false.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction

object SetLoadingFlag : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) = layoutData.copy(isCardUnlocking = true)
}
