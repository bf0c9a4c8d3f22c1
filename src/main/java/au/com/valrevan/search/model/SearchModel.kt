package au.com.valrevan.search.model

import app.accounts.isSupportedType
import accounts.AccountRepository
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionList
import com.valrevan.service.api.payment.model.RecentSearchesListDto
import com.valrevan.service.api.preference.model.RecentSearchesWrapperDto
import com.valrevan.service.api.transaction.model.Pagination
import app.common.AppException
import app.common.SchedulerProvider
import files.FileEntry
import app.preference.PreferenceRepository
import app.reactive.toSingle
import io.reactivex.Observable
import io.reactivex.Single
import app.transaction2.TransactionRepository

open class SearchModel(
    private val mTransactionModel: TransactionRepository,
    private val mAccountsRepository: AccountRepository,
    internal val mPreferencesRepository: PreferenceRepository,
    private val mRequestScheduler: SchedulerProvider,
) {

    companion object {
        /**
         * Caps how many recent searches are kept.
         */
        const val LIMIT = 5
    }

    /**
     * Add string to the top of the list. Remove the string from the list if it existed previously
     */
    private fun addStringToTop(lastSearch: String, list: MutableList<String>): List<String> {
        // An existing entry is moved rather than added again, so the list never holds the same
        // search twice and the repeated search becomes the newest.
        if (list.contains(lastSearch)) {
            list.remove(lastSearch)
            list.add(0, lastSearch)
        } else {
            list.add(0, lastSearch)
        }
        // Example: with five stored searches, a new one makes six and the oldest, last entry is
        // dropped to keep LIMIT.
        return truncateList(list, LIMIT)
    }

    private fun truncateList(list: List<String>, limit: Int): List<String> {
        return if (list.size > limit) {
            // subList returns a view backed by the given list, not a separate copy.
            list.subList(0, limit)
        } else {
            list
        }
    }

    /**
     * Download Attachment
     *
     * @param attachmentId attachment id
     * @param attachmentName attachment name
     * @param accountId matched account resource id
     */
    fun downloadAttachment(attachmentId: String, attachmentName: String, accountId: String): Observable<FileEntry> {
        return mTransactionModel.downloadAttachmentById(attachmentId, attachmentName, accountId)
    }

    /**
     * Get account for the given resource id
     *
     * @param accountId account resource id
     * @return the corresponding account
     */
    fun getMatchedAccountResourceId(accountId: String): Single<Account> {
        return mAccountsRepository.getAccount(accountId).subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Get the recent searches stored in preferences
     *
     */
    fun getRecentSearches(): Observable<List<String>> {
        return mPreferencesRepository.getPreference(RecentSearchesWrapperDto::class.java).map {
            // A missing stored preference yields an empty list.
            it.get()?.recentSearches ?: emptyList()
        }
    }

    /**
     * Get the ids of the accounts available for searching
     */
    fun getSearchableAccountIds(): Single<List<String>> {
        return mAccountsRepository.getAccountListSnapshot().map { accountListDto ->
            accountListDto.accountList.filter { accountDto -> accountDto.isSupportedType }.map { it.id }
        }
    }

    /**
     * Get transaction for the given resource id
     *
     * @param transactionId transaction resource id
     */
    fun getTransaction(transactionId: String): Observable<Transaction> {
        return mTransactionModel.getTransaction(transactionId)
    }

    /**
     * Get transactions for the given resource ids
     *
     * @param transactionIds transaction resource ids
     */
    fun getTransactions(transactionIds: List<String>): Observable<List<Transaction>> {
        return mTransactionModel.getTransactions3(transactionIds)
    }

    /**
     * Returns true if search is available and enabled, false otherwise
     */
    fun isEnabled(): Single<Boolean> {
        // The filter passes the server list on only when at least one account has a supported
        // type.
        return mAccountsRepository.getAccountListFromServer()
            .filter { accountsDto ->
                accountsDto.accountList.any { accountDto ->
                    accountDto.isSupportedType
                }
            }.map { true }.toSingle(false).subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Save the most recent search key into preferences.
     * Returns the list of the 5 most recent searches
     */
    fun saveRecentSearch(lastSearch: String): Single<List<String>> {
        return mPreferencesRepository.getPreference(RecentSearchesWrapperDto::class.java).lastOrError().flatMap {
            // An absent stored wrapper fails the stream with AppException instead of starting a
            // new empty list.
            it.get()?.toSingle() ?: Single.error(AppException("RecentSearchesWrapperDto is null!"))
        }.map { recentSearchesListDto ->
            recentSearchesListDto.recentSearches = addStringToTop(lastSearch, recentSearchesListDto.recentSearches.orEmpty().toMutableList())
            RecentSearchesWrapperDto(recentSearchesListDto)
        }.flatMap {
            mPreferencesRepository.setPreference(it).lastOrError().map {
                // The cast expects the saved preference value to be a RecentSearchesListDto and
                // throws ClassCastException otherwise.
                it.value as RecentSearchesListDto
            }
        }.map { it.recentSearches }
    }

    /**
     * Search Request
     *
     * @param search search keyword
     * @param pagination search pagination information
     * @param fromDate from date of search
     * @param toDate to date of search
     * @param accountList accounts to search with which.
     */
    @JvmOverloads
    fun search(
        search: String,
        pagination: Pagination,
        fromDate: String? = null,
        toDate: String? = null,
        accountList: List<Account>? = null
    ): Observable<TransactionList> {
        // A caller-supplied account list replaces the repository lookup, but unsupported account
        // types are filtered out in both cases. If no supported account remains, the search fails
        // with "Search not available".
        return (if (accountList != null) Single.just(accountList) else mAccountsRepository.getAccountListOrRefresh(false).map { it.accountList }).map { accounts ->
            accounts.filter { it.isSupportedType }
        }.filter { accounts ->
            accounts.isNotEmpty()
        }.switchIfEmpty(Single.error(AppException("Search not available"))).flatMapObservable { accounts ->
            mTransactionModel.searchTransactions(
                false,
                search,
                accounts,
                pagination,
                fromDate,
                toDate
            ).map { list ->
                for (transaction in list.transactionList) {
                    // Each transaction takes the product type of the first account whose id
                    // matches its account id. Transactions with no matching account keep their
                    // existing account type.
                    for (i in accounts.indices) {
                        val account = accounts[i]
                        if (account.id.equals(transaction.accountId)) {
                            transaction.accountType = account.product.productType
                            break
                        }
                    }
                }
                list
            }
        }
    }
}
