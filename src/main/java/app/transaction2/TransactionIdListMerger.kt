/*
 * Merges the pending and posted ID lists into one, casting both generic arguments to
 * TransactionIdList, so any other type throws ClassCastException.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.TransactionIdList
import io.reactivex.functions.BiFunction

class TransactionIdListMerger<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2): R {
        val pendingIdList = t1 as TransactionIdList
        val postedIdList = t2 as TransactionIdList
        // Pending [a, b] and posted [b, c] give [a, b, c], with pending ids first; every other
        // field is copied from the posted list.
        return postedIdList.copy(
            transactionIdList = (
                pendingIdList.transactionIdList +
                    postedIdList.transactionIdList
            ).distinct()
        ) as R
    }
}
