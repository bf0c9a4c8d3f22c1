/*
 * Wraps two transaction lists into one TransactionListWrapper in argument order; an argument that
 * is not a TransactionList throws ClassCastException.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.TransactionList
import au.com.valrevan.repository.transaction.model.TransactionListWrapper
import io.reactivex.functions.BiFunction

class TransactionListPairCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2): R =
        TransactionListWrapper(
            t1 as TransactionList,
            t2 as TransactionList
        ) as R
}
