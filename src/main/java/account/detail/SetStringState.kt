/*
 * Writes the given string into pageToken, the same field SetSearchKey and SetPageTokenAndHasMore
 * set, without changing hasMoreContent.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction

class SetStringState(private val value: String) : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) = layoutData.copy(pageToken = value)
}
