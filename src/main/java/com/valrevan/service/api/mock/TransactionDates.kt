/*
 * Edits each transaction of the list in place, moving its four own dates through MockDates and
 * then the four dates of its schedule, and returns the same list object.
 */
package com.valrevan.service.api.mock

import com.valrevan.service.api.transaction.model.TransactionListDto

/**
 * move the dates of each transaction, and of its schedule, as [MockDates] does
 */
internal object TransactionDates : (TransactionListDto) -> TransactionListDto {
    override fun invoke(transactions: TransactionListDto): TransactionListDto {
        transactions.transactionList.forEach { transaction ->
            transaction.transactionDate = MockDates(transaction.transactionDate)
            transaction.effectiveDate = MockDates(transaction.effectiveDate)
            transaction.created = MockDates(transaction.created)
            transaction.paymentDate = MockDates(transaction.paymentDate)
            // A transaction without a schedule has only its own four dates moved; inside apply,
            // the bare names are the schedule's fields, not the transaction's.
            transaction.schedule?.apply {
                requestedDate = MockDates(requestedDate)
                firstPaymentDate = MockDates(firstPaymentDate)
                nextPaymentDate = MockDates(nextPaymentDate)
                lastPaymentDate = MockDates(lastPaymentDate)
            }
        }
        return transactions
    }

}
