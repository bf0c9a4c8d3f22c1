/*
 * Converts a transaction list DTO by calling toTransactionList on the repository's
 * analyticsTracker; TransactionListLoader applies it before caching the list and its IDs.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.TransactionList
import com.valrevan.service.api.transaction.model.TransactionListDto

internal class TransactionListDtoConverter(private val repository: TransactionRepositoryImpl) :
    (TransactionListDto) -> TransactionList {
    override fun invoke(transactionListDto: TransactionListDto): TransactionList =
        repository.analyticsTracker.toTransactionList(transactionListDto)
}
