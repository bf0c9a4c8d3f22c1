/*
 * Builds a TransactionList from a list DTO, carrying over its limit and meta token and converting
 * each entry through a TransactionDtoMapper. Entries that throw MessageWalletException are logged
 * at debug level and dropped, so the result may hold fewer transactions than the DTO.
 */
package app.transaction.mapper

import au.com.valrevan.repository.transaction.model.TransactionList
import com.valrevan.service.api.transaction.model.TransactionListDto
import analytics.AnalyticsTracker
import timber.log.Timber
import teldalia.MessageWalletException

class TransactionListMapper(
    private val analytics: AnalyticsTracker,
) {
    private val transactionMapper = TransactionDtoMapper()
    
    fun toTransactionList(dto: TransactionListDto): TransactionList {
        val returnValue = dto.limit
        // A blank token is treated the same as a missing one.
        val returnedToken = dto.meta?.token?.takeIf { it.isNotBlank() }
        // Transactions that fail to map are logged and skipped
        val returnedTransactions = dto.transactionList.mapNotNull {
            try {
                transactionMapper.toTransaction(it)
            } catch (e: MessageWalletException) {
                Timber.tag("TransactionListTag").d(e)
                null
            }
        }
        return TransactionList(
                returnValue,
                returnedToken,
                returnedTransactions
        )
    }
}
