/*
 * Returns a copy with isCardUnlocking cleared, the reverse of SetLoadingFlag; all other list data
 * stays as is.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction

object ResetFlags : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) = layoutData.copy(isCardUnlocking = false)
}
