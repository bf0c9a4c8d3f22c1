/*
 * Merges incoming transactions into a list at an index, dropping ones whose id the receiver
 * already holds; the receiver comes back unchanged when nothing is new.
 */
@file:JvmName("TransactionListKt")

package au.com.valrevan.repository.transaction.model

import kotlin.math.min
import support.CollectionUtils
import app.util.toArrayList

// Inserts the transactions not yet present (by id) at the given index
fun List<Transaction>.addTransactionList(index: Int,
                       transactionListIn: List<Transaction>?): List<Transaction> {
    var result = this

    transactionListIn?.let { possibleDupeList ->
        val newTransactionList = possibleDupeList.filter { transactionIn ->
            !has(transactionIn)
        }.ifEmpty { null }

        newTransactionList?.also {
            // Clamps past-end indexes: index 9 on 3 items inserts at 3.
            val newIndex = min(index, this.size)
            this.toArrayList().also { list ->
                list.addAll(newIndex, newTransactionList)
                // Result is replaced only when CollectionUtils.toList returns non-null.
                CollectionUtils.toList(list)?.let { result = it }
            }
        }
    }

    return result
}

private fun List<Transaction>.has(transaction: Transaction): Boolean =
    find { it.id == transaction.id } != null
