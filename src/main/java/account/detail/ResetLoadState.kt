/*
 * Returns a copy with pageToken set to null, leaving every other field of the list data unchanged.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction

object ResetLoadState : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) = layoutData.copy(pageToken = null)
}
