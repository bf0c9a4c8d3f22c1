/*
 * Does the same conversion as TransactionListDtoConverter through the repository's
 * analyticsTracker; TransactionIdsLoader applies it to the combined pending and posted response.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.TransactionList
import com.valrevan.service.api.transaction.model.TransactionListDto

internal class TransactionListDtoMapper(private val repository: TransactionRepositoryImpl) :
    (TransactionListDto) -> TransactionList {
    override fun invoke(transactionListDto: TransactionListDto): TransactionList =
        repository.analyticsTracker.toTransactionList(transactionListDto)
}
