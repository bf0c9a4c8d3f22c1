/*
 * Supplies a fixed list of items, plus a function that maps TransactionDetails to a pair of item
 * lists built with a Context.
 */
package app.transactiondetails

import android.content.Context
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.transaction.model.TransactionDetails
import functional.ThrowingFunction

interface ItemSource {
    fun getItems(): ArrayList<BaseItem<*, *>>
    fun getFeesItems(context: Context): ThrowingFunction<TransactionDetails, Pair<ArrayList<BaseItem<*, *>>, ArrayList<BaseItem<*, *>>>>
}
