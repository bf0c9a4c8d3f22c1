/*
 * Writes the search key into pageToken; no separate search field is set, so it replaces any page
 * token held.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction

class SetSearchKey(private val searchKey: String) : UnaryFunction<TransactionListData, TransactionListData> {

    override fun invoke(layoutData: TransactionListData) = layoutData.copy(pageToken = searchKey)
}
