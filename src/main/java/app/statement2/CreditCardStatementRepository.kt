/*
 * Builds credit card statement data from the statements, transaction and wealth services, and
 * saves statement PDFs through the asset file access. Account statements run from the account
 * snapshot through the credit card filter to one request per account, which zips a statement
 * summary with a pending credit total. Failed accounts are dropped, and only lists holding a "01"
 * billing cycle statement are kept. Summaries and statement lists are cached in a shared
 * ReactiveCache under per-account keys, and every PDF download goes through pdfResponseMapper on
 * the io scheduler.
 */
package app.statement2

import accounts.AccountRepository
import app.asset.AssetFileAccess
import app.cache.Cache
import app.cache.ReactiveCache
import app.common.SchedulerProvider
import app.common.takeFirstValid
import app.mapping.AccountStatementListMapper
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import app.statement3.StatementDateComparator
import app.time.TimeSource
import app.transaction3.TransactionService2
import app.transaction3.isCredit
import app.util.FormatUtils.formatCalendar
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.statement.model.StatementList
import au.com.valrevan.repository.transaction.model.Transaction
import com.valrevan.service.api.statement.StatementsService
import com.valrevan.service.api.transaction.model.OffsetPagination
import com.valrevan.service.api.transaction.model.Pagination
import com.valrevan.service.api.transaction.model.TokenPagination
import com.valrevan.service.api.wealth.WealthService
import files.FileEntry
import option.None
import option.Option
import option.Some
import io.reactivex.Observable
import io.reactivex.Single
import statement.mapping.StatementListMapper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import java.io.InputStream
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements StatementRepository; the constructor arguments are copied into the private fields
 * below in init, and the plain Cache is wrapped once in a ReactiveCache.
 */
class CreditCardStatementRepository constructor(
    mTransactionModel: TransactionService2,
    mKronosRepository: TimeSource,
    mStatementsService: StatementsService,
    wealthService: WealthService,
    mRequestScheduler: SchedulerProvider,
    mDownloadSdCardFileManager: AssetFileAccess,
    mAccountsRepository: AccountRepository,
    timeout: Long,
    cache: Cache,
    tokenPagination: Boolean
) : StatementRepository {


    private val transactionModel: TransactionService2
    private val kronosRepository: TimeSource
    private val statementsService: StatementsService
    private val wealthService: WealthService
    private val requestScheduler: SchedulerProvider
    private val downloadFileManager: AssetFileAccess
    private val accountsRepository: AccountRepository
    private val timeout: Long
    /**
     * Holds the pagination choice, which is fixed by the tokenPagination constructor flag but only
     * built on the first read of pagination.
     */
    private val paginationLazy: Lazy<Pagination>
    /**
     * Shared by getStatementList, fetchStatements and getAccountStatementList, so a fetch in one
     * path fills the cache read by later calls.
     */
    private val cache: ReactiveCache

    init {
        // With tokenPagination true, pagination yields a TokenPagination; otherwise it yields an
        // OffsetPagination.
        this.paginationLazy = lazy<Pagination> { if (tokenPagination) TokenPagination() else OffsetPagination() }
        this.transactionModel = mTransactionModel
        this.kronosRepository = mKronosRepository
        this.statementsService = mStatementsService
        this.wealthService = wealthService
        this.requestScheduler = mRequestScheduler
        this.downloadFileManager = mDownloadSdCardFileManager
        this.accountsRepository = mAccountsRepository
        this.timeout = timeout
        this.cache = ReactiveCache(cache)
    }

    /**
     * Adds up only transactions for which isCredit() is true, so debits are ignored. For example,
     * credits of 10 and 5.50 plus one debit give 15.50, and an empty list gives zero.
     */
    fun sumPendingTransactions(pendingTransactions: List<Transaction>): BigDecimal {
        var total = BigDecimal.ZERO
        val creditTransactions = pendingTransactions.filter { i -> i.isCredit() }

        for (transaction in creditTransactions) {
            total = total.add(transaction.amount)
        }

        return total
    }

    /**
     * The file name comes from the id, so id "A1" saves as "Statement_A1.pdf"; the download and
     * save are subscribed on the io scheduler.
     */
    override fun getStatementPdf(id: String, pdfUrl: String): Observable<FileEntry> {
        val fileName = "Statement_$id.pdf"
        return this.wealthService.getWealthStatementPdf(pdfUrl)
                .flatMap(pdfResponseMapper(fileName, this.downloadFileManager))
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Reads the account snapshot, requests statements for its credit card accounts only, then sets
     * accountFrom on every result.
     */
    override fun getAccountStatements(refresh: Boolean): Single<List<AccountStatementList>> {
        val accounts = accountsRepository
                .getAccountListSnapshot()
                .map<List<Account>> { it.all }

        // The full list, not the filtered one, is searched for a TRANSACTION account. If there is
        // none, accountFrom stays as the mapper left it.
        return accounts.flatMap<List<AccountStatementList>> { all ->
            this.getStatementListsForAccounts(refresh, accountsFilter().apply(all))
                    // A statement is repaid from the customer's first transaction account
                    .doOnSuccess { statementLists ->
                        all.firstOrNull { it.accountTypeEnum == AccountType.TRANSACTION }?.let { from ->
                            statementLists.forEach { it.accountFrom = from }
                        }
                    }
        }
    }

    /**
     * Both ends of the range are formatted as "dd MMMM yyyy" and joined with a hyphen to form the
     * saved file name.
     */
    override fun getStatementPdfByDateRange(accountId: String, fromDate: Calendar, toDate: Calendar): Observable<FileEntry> {
        val fileName = ("Statement_" + formatCalendar(fromDate, "dd MMMM yyyy")
                + "-"
                + formatCalendar(toDate, "dd MMMM yyyy")
                + ".pdf")


        return this.statementsService.getTransactionReport(accountId, fromDate, toDate)
                .flatMap(pdfResponseMapper(fileName, this.downloadFileManager))
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Statement lists are cached under "getStatements" plus the account id, the same key
     * fetchStatements writes.
     */
    override fun getStatementList(account: Account, refresh: Boolean): Single<StatementList> {
        val key = "getStatements" + account.id
        val result: Single<StatementList>

        // A refresh skips the cache entirely and goes straight to the network.
        if (refresh) {
            result = fetchStatements(key, account)
        } else {
            // Otherwise the cached value is emitted before the network result, and takeFirstValid
            // picks from the two using the configured timeout. The network call runs on the
            // scheduler keyed by the cache key.
            val cacheObservable = cache.watchOptional(StatementList::class.java, key)
            val networkObservable = fetchStatements(key, account).toOptionalSingle()
                    .subscribeOn(
                            requestScheduler.getScheduler(key)
                    )

            result = Single.concat(cacheObservable, networkObservable)
                    .takeFirstValid(this.timeout)
        }

        // Every result, cached or fresh, is re-sorted with StatementDateComparator into a new list
        // through copy.
        return result
                .map<StatementList>({
                    it.copy(
                            mStatementList = it.statementList
                                    .sortedWith(StatementDateComparator())
                                    .toMutableList()
                    )
                })
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getStatementListsForAccounts(
        refresh: Boolean,
        accountList: List<Account>
    ): Single<List<AccountStatementList>> {
        // An empty account list returns an empty list at once instead of zipping no sources.
        if (accountList.isEmpty()) {
            return Single.just(ArrayList())
        }

        val statementListsRequests = ArrayList<Single<Option<AccountStatementList>>>()

        for (
        account in accountList) {
            // Accounts without an effective name are labelled "Credit Card Statement".
            val name = account.effectiveAccountName ?: "Credit Card Statement"
            // An error for one account becomes None, so a single failing account cannot fail the
            // whole zip.
            val accountStatementsRequest = combineWithPendingCredit(refresh, account, name).toOptionalSingle()
                    .onErrorReturn { this.emptyOnError(it) }

            statementListsRequests.add(accountStatementsRequest)
        }

        // Only Some values holding an AccountStatementList survive, in account order.
        // billingCycleFilter then drops lists without a "01" statement.
        val allResult = Single.zip(
                statementListsRequests,
                { objects ->
                    objects.filterIsInstance<Some<*>>()
                            .map { it.get() }
                            .filterIsInstance<AccountStatementList>()
                }
        )
                .map<List<AccountStatementList>>(billingCycleFilter())

        return allResult
    }

    override fun getStatementAsPdf(statementId: String,
                                   productType: String, refresh: Boolean): Observable<FileEntry> {
        val fileName = "Statement_$statementId.pdf"

        return statementsService.getStatementAsPdf(statementId, productType, refresh)
                .flatMap(pdfResponseMapper(fileName, downloadFileManager))
                .subscribeOn(requestScheduler.ioScheduler)


    }

    /**
     * The throwable is discarded; the failed account simply disappears from the results.
     */
    private fun emptyOnError(throwable: Throwable): Option<AccountStatementList> {
        return None
    }




    /**
     * Takes only the first emission of the transaction list, and firstOrError errors if the stream
     * completes empty. That sum becomes the account's pending credit.
     */
    private fun calculatePendingCredit(
        refresh: Boolean, accountId: String, productType: String,
        pagination: Pagination
    ): Single<BigDecimal> {
        return this.transactionModel.getTransactionList(refresh, accountId, productType,
                pagination, false)
                .firstOrError()
                .map { pendingTransactions -> sumPendingTransactions(pendingTransactions.transactionList) }
    }

    /**
     * Summaries are cached under statementSummaryKey(account.id). The network is only hit on
     * refresh or when the cache has no value.
     */
    fun getAccountStatementList(
        refresh: Boolean,
        account: Account, accountName: String
    ): Single<AccountStatementList> {
        val key = statementSummaryKey(account.id)
        return cache.watchOptional(AccountStatementList::class.java, key)
                .flatMap<AccountStatementList> { cachedOptional ->
                    val cached = cachedOptional.get()

                    // A fresh fetch asks for billing cycles "00" and "01", maps the response,
                    // stamps the account name on each statement and caches the result.
                    if (refresh || cached == null) {
                        statementsService
                                .getAccountStatements(account.id, listOf("00", "01"))
                                .map<AccountStatementList> { AccountStatementListMapper().toAccountStatementList(it) }
                                .map<AccountStatementList>(accountNameApplier(accountName))
                                .doOnSuccess(cache.valuePutter(key))
                                .subscribeOn(requestScheduler.ioScheduler)
                    } else {
                        Single.just(cached)
                    }
                }
    }

    /**
     * Needs product.productType to be non-null; the !! throws while the request is being built,
     * before the error handler added in getStatementListsForAccounts applies.
     */
    private fun combineWithPendingCredit(
        refresh: Boolean,
        account: Account, accountName: String
    ): Single<AccountStatementList> {
        return Single.zip(
                getAccountStatementList(refresh, account, accountName),
                calculatePendingCredit(
                        refresh,
                        account.id,
                        account.product.productType!!, pagination
                )
        ) { accountStatementList, pendingCredit ->
            accountStatementList.sumPendingCredit = pendingCredit
            // These fields are set on the summary object itself, which may be the same instance
            // held in the cache.
            accountStatementList.statementAccount = account
            accountStatementList
        }
    }

    /**
     * The mapped StatementList is written to the cache under key on success, so getStatementList's
     * cache branch sees it next time.
     */
    private fun fetchStatements(key: String, account: Account): Single<StatementList> {
        return this.statementsService.getStatements(
                account.product.productType!!,
                account.id,
                account.token,
                10,
                account.isFromSap
        )
                .map<StatementList> { StatementListMapper().convert(it) }
                .doOnSuccess(cache.valuePutter(key))
    }

    /**
     * Exposes the wrapped cache, the same instance used for statement and summary entries.
     */
    val statementCache: ReactiveCache
        get() = cache

    fun getRequestScheduler(): SchedulerProvider {
        return requestScheduler
    }

    fun getStatementsService(): StatementsService {
        return statementsService
    }

    /**
     * Reading this creates the lazy pagination on first access.
     */
    val pagination: Pagination
        get() = paginationLazy.value

    /**
     * Wraps applyAccountName for use in a map step.
     */
    fun accountNameApplier(
        accountName: String
    ): Function<AccountStatementList, AccountStatementList> {
        return Function { s -> applyAccountName(accountName, s) }
    }

    /**
     * For account id "123" this gives "getStatementSummary123".
     */
    fun statementSummaryKey(fromAccountId: String): String {
        return "getStatementSummary" + fromAccountId
    }

    companion object {
        /**
         * Exceptions from opening the byte stream or saving the file are caught and passed to
         * Observable.S instead of being thrown.
         */
        private fun savePdfResponse(
            fileManager: AssetFileAccess,
            fileName: String,
            response: ResponseBody
        ): Observable<FileEntry> {
            val inputStream: InputStream
            try {
                inputStream = response.byteStream()
                return fileManager.parseStream(inputStream, fileName)
            } catch (ex: Exception) {
                return Observable.error(ex)
            }

        }

        /**
         * Sets accountName on each statement in place and returns the same object.
         */
        private fun applyAccountName(accountName: String, s: AccountStatementList): AccountStatementList {
            for (chox in s.get()) {
                chox.accountName = accountName
            }
            return s
        }

        /**
         * Keeps only accounts whose type is CREDIT_CARD, in their original order.
         */
        private fun filterCreditCardAccounts(accounts: List<Account>): List<Account> {
            return accounts
                    .filter { account -> account.accountTypeEnum == AccountType.CREDIT_CARD }
        }

        /**
         * A list is kept if any of its statements has billing cycle "01". A list holding only "00"
         * statements is dropped.
         */
        private fun filterLastCycleStatements(
                statementList: List<AccountStatementList>
        ): List<AccountStatementList> {
            return statementList
                    .filter { statementLists -> statementLists.get()
                            .any { "01" == it.billingCycle } }
        }
    }

    /**
     * Function form of filterCreditCardAccounts, applied in getAccountStatements.
     */
    fun accountsFilter(): Function<List<Account>, List<Account>> {
        return Function { s -> filterCreditCardAccounts(s) }
    }

    fun billingCycleFilter(): Function<List<AccountStatementList>, List<AccountStatementList>> {
        return Function { s -> filterLastCycleStatements(s) }
    }

    /**
     * Builds the flatMap step shared by all three PDF downloads, binding the file name and file
     * access for savePdfResponse.
     */
    private fun pdfResponseMapper(
        fileName: String,
        fileManager: AssetFileAccess
    ): Function<ResponseBody, Observable<FileEntry>> {
        return Function { s -> savePdfResponse(fileManager, fileName, s) }
    }
}
