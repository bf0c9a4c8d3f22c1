/*
 * Supplies the transaction ID list for an account inside an Observable chain. A list already in
 * the option is reused only when useCache is false. Otherwise, most account types, or any account
 * when showAll is set, fetch pending and posted transactions in one service call, map them, then
 * cache the list and its IDs under cacheKey. Mortgage and cash accounts without showAll load
 * pending and past transactions separately through the repository and zip their two ID lists into
 * one with TransactionIdListMerger.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionList
import com.valrevan.service.api.transaction.model.OffsetPagination
import com.valrevan.service.api.transaction.model.Pagination
import option.Option
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class TransactionIdsLoader(
    private val useCache: Boolean,
    private val accountType: String,
    private val showAll: Boolean,
    private val pagination: Pagination,
    private val repository: TransactionRepositoryImpl,
    private val accountId: String,
    private val cacheKey: String
) : (Option<TransactionIdList>) -> ObservableSource<out TransactionIdList> {
    override fun invoke(transactionIdListOption: Option<TransactionIdList>): ObservableSource<out TransactionIdList> {
        val transactionIdList = transactionIdListOption.get()
        // With useCache true, even a list that is present is reloaded, and an empty option (get
        // gives null) always reloads.
        if (!useCache && transactionIdList != null) {
            return Observable.just(transactionIdList)
        }
        // Mortgage and cash accounts load pending and past transactions separately unless all are shown
        if (accountType != ACCOUNT_TYPE_MORTGAGE && accountType != ACCOUNT_TYPE_CASH || showAll) {
            // && binds tighter than ||, so a mortgage or cash account with showAll true still
            // takes this single-call path.
            return with(repository) {
                // The list and ID caching calls resolve in the repository's scope that with opens,
                // and the Single is turned into an Observable to match the return type.
                repository.mTransactionService.getPendingAndPostedTransactions(
                    accountId,
                    accountType,
                    pagination
                ).map(
                    transactionListDtoMapper()
                ).cacheTransactionList().cacheTransactionIds(
                    cacheKey
                )
            }.toObservable()
        }
        // The pending request gets only the page limit, as an offset pagination, while past
        // transactions keep the original pagination.
        val paginationOffset = OffsetPagination(pagination.limit)
        // Zip emits one merged list per pair; a failed pending fetch becomes a TransactionList
        // carrying the error, so it does not end the stream, but a failure in past transactions
        // still does.
        return Observable.zip(
            repository.getTransactionList(
                useCache,
                accountId,
                accountType,
                paginationOffset,
                showAll
            ).onErrorReturn { error ->
                TransactionList(throwable = error)
            }.map(
                PendingTransactionIdsMapper
            ),
            repository.getPastTransactions(useCache, accountId, accountType, pagination).map(
                PastTransactionIdsMapper
            ),
            TransactionIdListMerger()
        )
    }

    /**
     * Builds a new mapper bound to this repository on every call.
     */
    private fun transactionListDtoMapper(): TransactionListDtoMapper {
        return TransactionListDtoMapper(
            repository
        )
    }

    companion object {
        /**
         * Matched exactly against accountType, so any other spelling or case takes the single-call
         * path.
         */
        private const val ACCOUNT_TYPE_MORTGAGE = "mortgage"
        private const val ACCOUNT_TYPE_CASH = "cash"
    }
}
