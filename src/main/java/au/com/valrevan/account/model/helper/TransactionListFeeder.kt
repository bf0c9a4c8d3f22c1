package au.com.valrevan.account.model.helper

import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionListIdWrapper

/**
 * This class is responsible for combining the old list of transactions as well new list of transactions.
 */
class TransactionListFeeder {
    companion object {
        /**
         * Future transactions: the old ones are put in front of the new ones only when the new request
         * failed and returned nothing. Past transactions: old and new are joined without duplicates.
         */
        @JvmStatic
        fun getCombinesList(list: TransactionListIdWrapper?, newTransactions: TransactionListIdWrapper): TransactionListIdWrapper {
            // With no earlier result there is nothing to merge.
            if (list == null) {
                return newTransactions
            }
            val oldList = list.futureTransactionList
            val newList = newTransactions.futureTransactionList


            val combinedList =
                    if (newList.throwable != null && newList.transactionIdList.isEmpty() && oldList.transactionIdList.isNotEmpty()) {
                        newList.copy(transactionIdList = oldList.transactionIdList + newList.transactionIdList)
                    } else {
                        newList
                    }

            val oldPastTransaction = list.pastTransactionList
            val newPastTransaction = newTransactions.pastTransactionList

            val pastList = TransactionIdList(
                    transactionIdList = (oldPastTransaction.transactionIdList + newPastTransaction.transactionIdList).distinct(),
                    throwable = newPastTransaction.throwable)

            return TransactionListIdWrapper(combinedList, pastList)
        }
    }
}
