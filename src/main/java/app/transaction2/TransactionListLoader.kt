/*
 * Supplies a TransactionIdList inside a Single chain. A list already in the option is reused when
 * useCache is false. Otherwise the DTO Single given at construction is converted with
 * TransactionListDtoConverter, then cacheTransactionList and cacheTransactionIds, resolved in the
 * repository's scope, store the list and its IDs under cacheKey.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.TransactionIdList
import com.valrevan.service.api.transaction.model.TransactionListDto
import option.Option
import io.reactivex.Single
import io.reactivex.SingleSource

internal class TransactionListLoader(
    private val useCache: Boolean,
    private val repository: TransactionRepositoryImpl,
    private val transactionListDtos: Single<TransactionListDto>,
    private val cacheKey: String
) : (Option<TransactionIdList>) -> SingleSource<out TransactionIdList> {
    override fun invoke(it: Option<TransactionIdList>): SingleSource<out TransactionIdList> {
        val transactionIdList = it.get()
        // With useCache true, even a present list is fetched again, and an empty option always
        // triggers a fetch.
        if (!useCache && transactionIdList != null) {
            return Single.just(transactionIdList)
        }
        return with(repository) {
            transactionListDtos.map(
                TransactionListDtoConverter(
                    repository
                )
            ).cacheTransactionList().cacheTransactionIds(cacheKey)
        }
    }
}
