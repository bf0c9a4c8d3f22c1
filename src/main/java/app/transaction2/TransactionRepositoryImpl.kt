/*
 * Serves transaction lists, single transactions, categories, payee and merchant details, consents
 * and attachment images. It combines the remote service with a reactive in-memory cache, a
 * persisted repository, the transactionStore and an LruCache of bitmaps. List requests all follow
 * one path: a key built from the request parameters maps to a cached TransactionIdList. On a miss
 * or forced refresh, the network DTO is mapped, every transaction is saved to transactionStore,
 * and only the ids are cached under the key; the ids are then resolved back through the store.
 * Edits load the stored transaction, change it in place and save it back, with the server call
 * placed before or after the local write depending on the method.
 */
package app.transaction2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.CardHolderList
import au.com.valrevan.repository.accounts.model.Consents
import au.com.valrevan.repository.bitmap.model.BitmapResult
import au.com.valrevan.repository.transaction.model.Attachment
import au.com.valrevan.repository.transaction.model.Category
import au.com.valrevan.repository.transaction.model.CategoryList
import au.com.valrevan.repository.transaction.model.MerchantDetails
import au.com.valrevan.repository.transaction.model.PayeeDetails
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionIdList
import au.com.valrevan.repository.transaction.model.TransactionList
import au.com.valrevan.repository.transaction.model.TransactionListWrapper
import au.com.valrevan.transaction.model.TransactionByHrefId
import analytics.AnalyticsTracker
import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.transaction.TransactionService
import com.valrevan.service.api.transaction.model.AddAttachmentDto
import com.valrevan.service.api.transaction.model.AddAttachmentRequestAccountDto
import com.valrevan.service.api.transaction.model.CategoryDtoListWrapper
import com.valrevan.service.api.transaction.model.OffsetPagination
import com.valrevan.service.api.transaction.model.Pagination
import com.valrevan.service.api.transaction.model.TransactionListDto
import app.common.AppException
import app.common.MimeTypeUtils
import app.common.RepositoryCache
import app.common.SchedulerProvider
import app.common.takeFirstValid
import app.util.BitmapUtils
import files.FileEntry
import app.security.EncryptedRepository
import app.reactive.toObservable
import app.reactive.toOptionalObservable
import app.reactive.toOptionalSingle
import option.None
import option.Option
import androidx.collection.LruCache
import accounts.AccountRepository
import app.budget.category.TransactionUtils
import io.reactivex.Observable
import io.reactivex.Single
import app.cache.Cache
import app.cache.ReactiveCache
import app.transaction.mapper.CategoryListTransformer
import app.transaction.mapper.TransactionListMapper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import app.asset.AssetFileAccess
import app.transaction3.TransactionService2
import app.cards3.CardService
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Date

/**
 * The timeout is handed to every takeFirstValid call. The EncryptedRepository is reachable only
 * through the RepositoryCache built from it below.
 */
open class TransactionRepositoryImpl(
    val mTransactionService: TransactionService,
    private val mAccountsRepository: AccountRepository,
    private val mCardsRepository: CardService,
    private val mRequestScheduler: SchedulerProvider,
    private val mCache: Cache,
    private val mDownloadSdCardFileManager: AssetFileAccess,
    repository: EncryptedRepository,
    private val mLruCache: LruCache<String, Bitmap>,
    private val timeout: Long,
    private val analytics: AnalyticsTracker
) : TransactionService2, TransactionRepository {

    /**
     * Reactive view over mCache. watchOptional reads a key and valuePutter writes one. Keys here
     * hold id lists, payee and merchant details, href-to-id mappings and category lists.
     */
    private val mObservableCache: ReactiveCache = ReactiveCache(mCache)
    /**
     * Persisted copy of the category list, read by getCategories and written by getCategories2
     * under the same key.
     */
    private val mObservableRepository: RepositoryCache = RepositoryCache(repository)
    /**
     * Despite its name, this is the TransactionListMapper. Every network list passes through its
     * toTransactionList before anything is stored.
     */
    internal val analyticsTracker = TransactionListMapper(analytics)

    /**
     * Holds the Transaction objects themselves. Cached id lists only point into this store, so
     * every read (getTransaction, getTransactions3) and every edit goes through it.
     */
    private val transactionStore: TransactionStore =
        FileSystemTransactionDao(cache = mCache, scheduler = mRequestScheduler)

    companion object

    /**
     * Builds the key for a multi-account request. Example: prefix "getPastTransactions" and search
     * "abc" append "abc".hashCode() as decimal text, then the hash of the joined account ids, then
     * pagination.printToString(). The dates are appended only when both are non-null, so a single
     * missing date gives the same key as no dates.
     */
    private fun buildCacheKey(
        prefix: String, accountId: String, accountList: List<Account>,
        pagination: Pagination, fromDate: String?, toDate: String?
    ): String {

        val base = prefix + accountId.hashCode() +
                buildAccountIds(accountList).hashCode() + pagination.printToString()
        return if(fromDate != null && toDate != null) base + fromDate + toDate else base
    }

    /**
     * Unlike buildCacheKey, the account id is used raw rather than hashed.
     */
    private fun keyForPagination(prefix: String, accountId: String, pagination: Pagination): String {
        return prefix + accountId + pagination.printToString()
    }

    /**
     * Example: ("getFutureTransactions", "A1", 5) gives "getFutureTransactionsA15". There is no
     * separator between the parts.
     */
    private fun buildIndexedKey(prefix: String, accountId: String, total: Int): String {
        return prefix + accountId + total
    }

    /**
     * Joins the ids in list order with no separator, so the same accounts in another order give a
     * different key. An empty list gives an empty string.
     */
    private fun buildAccountIds(accountList: List<Account>): String {
        var buffer = StringBuilder()
        for(item in accountList) {
            buffer.append(item.id)
        }

        return buffer.toString()
    }

    /**
     * Example: ("p", "A1", 20, "x") gives "pA120-x".
     */
    private fun buildSuffixedKey(prefix: String, accountId: String, total: Int, suffix: String): String {
        return prefix + accountId + total + '-'  + suffix
    }

    /**
     * The search text takes the place of the account id in the key and is hashed there. The
     * network Single is only passed along; getTransactions subscribes to it only on a forced
     * refresh or a cache miss.
     */
    override fun searchTransactions(
        forceRefresh: Boolean,
        search: String,
        accountList: List<Account>,
        pagination: Pagination,
        fromDate: String?,
        toDate: String?
    ): Observable<TransactionList> {

        val key = buildCacheKey("getPastTransactions", search, accountList, pagination, fromDate, toDate)
        // Only the account ids are sent, in the order of accountList.
        val transaction = accountList.map { it.id }
        val networkResponse: Single<TransactionListDto> = mTransactionService.searchTransactions(search, transaction, pagination, fromDate, toDate)

        return getTransactions(forceRefresh, key, networkResponse)
    }

    /**
     * Reads the cached transaction ids for [listKey], loading them from [wrappedNetworkResponse] when needed,
     * and resolves them to the stored transactions.
     */
    private fun getTransactions(
        forceRefresh: Boolean,
        listKey: String,
        wrappedNetworkResponse: Single<TransactionListDto>
    ): Observable<TransactionList> {

        // Returns an Observable because the final store lookup does. The cache read and any
        // network call happen once, and the stored transactions are then resolved for the chosen
        // id list.
        return mObservableCache.watchOptional(TransactionIdList::class.java, listKey)
            .flatMap { cachedIds ->
                val cachedIdList = cachedIds.get()
                // forceRefresh skips a present entry, and an empty Option also triggers the load.
                // Transactions are saved before their ids are cached, so in this path an id list
                // is only written after its transactions are in the store.
                if (forceRefresh || cachedIdList == null) {
                    wrappedNetworkResponse
                        .map { transactionListDto -> analyticsTracker.toTransactionList(transactionListDto) }
                        .cacheTransactionList()
                        .cacheTransactionIds(listKey)
                } else {
                    // Wraps the cached ids in a Single so both branches have the same type for
                    // flatMap.
                    Observable.just(cachedIdList).firstOrError()
                }
            }
            .flatMapObservable { idlist ->
                // convert ids -> stored transactions
                getTransactions3(idlist.transactionIdList)
                    .map { transactions -> TransactionList(idlist.limit, idlist.nextToken, transactions, idlist.throwable) }
            }
            .subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Keyed by the "getPendingTransactions" prefix, account id and pagination. The
     * showNotesOnMppForEbs flag reaches the service but not the key.
     */
    override fun getTransactionList(
        forceRefresh: Boolean,
        accountId: String,
        accountType: String,
        pagination: Pagination,
        showNotesOnMppForEbs: Boolean
    ): Observable<TransactionList> {
        val key = keyForPagination("getPendingTransactions", accountId, pagination)
        val networkResponse = mTransactionService
            .getPendingTransactions(accountId, accountType, showNotesOnMppForEbs, pagination)

        return getTransactions(forceRefresh, key, networkResponse)
    }


    /**
     * The category is written to the store first and posted to the server afterwards. If the post
     * fails, the Single errors but the stored change remains.
     */
    override fun updateCategory(transactionIds: List<String>, category: String, subCategory: String): Single<List<Transaction>> {
        val cat = TransactionUtils.joinCategory(category, subCategory)

        // Takes the first list the store emits. The call errors if the store completes without
        // emitting.
        return getTransactions3(transactionIds)
            .firstOrError()
            .map { items ->
                items.forEach { it.categories = cat }
                items
            }
            .flatMap { items -> transactionStore.saveTransactions(items).toSingleDefault(items) }
            .flatMap { items -> mTransactionService.postUpdateCategory(transactionIds, cat).toSingleDefault(items) }
            .subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * The opposite order to updateCategory: the server call (a Completable) must succeed before
     * andThen reads and flags the stored transactions. They are saved only after that.
     */
    override fun setAsInternalPayment(transactionIds: List<String>, isInternalPayment: Boolean): Single<List<Transaction>> {
        return mTransactionService.setTransactionsAsInternalPayment(transactionIds, isInternalPayment)
            .andThen(getTransactions3(transactionIds).firstOrError().map(setInternalTransferListFunc(isInternalPayment)))
            .flatMap { updated -> transactionStore.saveTransactions(updated).toSingleDefault(updated) }
            .subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * defer moves the LruCache lookup to subscription time. A hit emits the cached bitmap. A miss
     * fetches the thumbnail and stores it under the bare attachment id, which keeps it apart from
     * full-size images stored under fullSizeName.
     */
    override fun getAttachmentImage(attachmentId: String, accountId: String): Observable<Bitmap> {
        return Observable.defer<Bitmap> {
            val cachedBitmap = mLruCache.get(attachmentId)
            cachedBitmap?.toObservable() ?: fetchThumbnail(attachmentId, accountId)
                .doOnNext(cacheBitmapFunc(attachmentId))
        }.subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Passed straight through to the card service with no caching.
     */
    override fun getAdditionalCardHolders(accountId: String): Single<CardHolderList> {
        // Cards service exposes getAdditionalCardHolders on CardService
        return mCardsRepository.getAdditionalCardHolders(accountId)
    }

    /**
     * first turns the list stream into a Single and yields an empty TransactionList if the stream
     * completes without emitting.
     */
    override fun getInvestmentTransactions(forceRefresh: Boolean, accountId: String, offsetPagination: OffsetPagination): Single<TransactionList>{
        val key = keyForPagination("getInvestmentTransactions", accountId, offsetPagination)
        val networkResponse = mTransactionService.getInvestmentTransactions(accountId, offsetPagination)
        return getTransactions(forceRefresh, key, networkResponse)
            .first(TransactionList())
    }

    /**
     * The note is sent first. Only after success is the stored transaction loaded, its notes and
     * the hashtags parsed from them set, and the result saved.
     */
    override fun setNote(transactionId: String, notes: String): Single<Transaction> {
        return mTransactionService.setNote(transactionId, notes)
            .flatMap {
                getTransaction(transactionId).firstOrError()
                    .map(setNotesFunc(notes))
            }
            .flatMap { transaction -> transactionStore.saveTransaction(transaction).toSingleDefault(transaction) }
            .subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Same order as the single-transaction setNote, applied to every id. The note and tags are
     * identical for all of them.
     */
    override fun setNote(transactionIds: List<String>, notes: String): Single<List<Transaction>>{
        return mTransactionService.setNote(transactionIds, notes)
            .flatMap {
                getTransactions3(transactionIds)
                    .firstOrError()
                    .map(setNotesListFunc(notes))
            }
            .flatMap { updated -> transactionStore.saveTransactions(updated).toSingleDefault(updated) }
            .subscribeOn(mRequestScheduler.scheduler)
    }

    override fun getCashTransactions(
        forceRefresh: Boolean,
        accountId: String,
        fromDate: Date,
        toDate: Date
    ): Single<TransactionList> {
        // The key uses this format on both dates, while the service receives the Date objects
        // themselves.
        val simpleDateFormat = ValrevanService.SIMPLE_DATE_FORMAT

        val key = "getCashTransactions" + accountId + simpleDateFormat.format(fromDate) + simpleDateFormat.format(toDate)

        val networkResponse = mTransactionService.getCashTransactions(
            accountId,
            fromDate,
            toDate
        )
        return getTransactions(forceRefresh, key, networkResponse)
            .first(TransactionList())
    }

    /**
     * Merges two sources. The first is the persisted value stream. The second tries the in-memory
     * cache, then the persisted value (or None if it has none), then the network, reduced by
     * takeFirstValid with the timeout. Both sources read the same persisted key and can emit the
     * same list; distinctUntilChanged drops a repeat that follows an equal list.
     */
    open fun getCategories(): Observable<List<Category>>{
        val cache = mObservableRepository.getValue(CategoryList::class.java, "getCategorieslist")

        val delegate = Single.concat(
            mObservableCache.watchOptional(CategoryList::class.java, "getCategorieslist"),
            mObservableRepository.getValue(CategoryList::class.java, "getCategorieslist").toOptionalObservable()
                .first(None),
            getCategories2("getCategorieslist").toOptionalSingle()
        )

        return Observable.merge(cache, delegate.takeFirstValid(timeout).toObservable())
            .map { categoryList -> categoryList.get() }
            .distinctUntilChanged()
            .subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Both caches are written only when the network call succeeds. A failure leaves the previous
     * entries as they were.
     */
    open fun getCategories2(key: String): Single<CategoryList> {
        return mTransactionService.getCategories()
            .map(mapCategoryList())
            .doOnSuccess(mObservableCache.valuePutter(key))
            .doOnSuccess(mObservableRepository.storeConsumer(key))
    }

  /**
   * Each category list emission is turned into a map from category to its subcategories.
   */
  fun getCategoryMap(): Observable<Map<String, List<String>>> {
    return getCategories().map(categoriesToSubCategoryMap())
  }

  private fun categoriesToSubCategoryMap(): Function<List<Category>, Map<String, List<String>>> {
    return Function { categories ->
      groupSubCategories(categories)
    }
  }

  /**
   * Example: [(Food, Cafe), (Food, Grocery), (Travel, Air)] gives {Food: [Cafe, Grocery], Travel:
   * [Air]}. Within a list, order follows the input and duplicates are kept. Key order follows
   * HashMap.
   */
  private fun groupSubCategories(categories: List<Category>): Map<String, List<String>> {
    val map = HashMap<String, MutableList<String>>()
    for(category in categories) {
      if(map.keys.contains(category.category)) {
        map[category.category]!!.add(category.subCategory)
      } else {
        val list = mutableListOf<String>()
        list.add(category.subCategory)
        map[category.category] = list
      }
    }

    return map
  }

    /**
     * Consent reads and both consent updates go to the card service with no caching.
     */
    override fun getConsents(accountId: String): Single<Consents> {
        return mCardsRepository.getConsents(accountId)
    }

    override fun setConsentOverlimit(
        accountId: String,
        enabled: Boolean
    ): Single<Consents> {
        return mCardsRepository.postConsentOverlimit(accountId, enabled)
    }

    override fun setConsentCreditLimitInvite(accountId: String, enabled: Boolean): Single<Consents> {
        return mCardsRepository.postConsentCreditLimitIncreaseInvite(accountId, enabled)
    }

    /**
     * The cache key uses only transactionSourceId, so requests with the same source and different
     * accounts share one entry. The network result is cached on success. The scheduler is picked
     * per key through getScheduler.
     */
    override fun getPayeeDetails(
        transactionSourceId: String,
        accountId: String
    ): Single<PayeeDetails> {

        val listKey = "getPayeeDetails$transactionSourceId"
        val observable = mObservableCache.watchOptional(PayeeDetails::class.java, listKey)

        val networkResponse = fetchPayeeDetails2(transactionSourceId, accountId)
            .doOnSuccess(mObservableCache.valuePutter(listKey))

        val observableA = Single.concat(observable, networkResponse.toOptionalSingle())

        return observableA.takeFirstValid(timeout)
            .subscribeOn(mRequestScheduler.getScheduler(listKey))
    }

    /**
     * Same pattern as getPayeeDetails, keyed by merchant id, but it runs on the default scheduler.
     */
    override fun getMerchantDetails(merchantId: String): Single<MerchantDetails> {
        val id = "getMerchantDetails$merchantId"

        val observable = mObservableCache.watchOptional(MerchantDetails::class.java, id)

        val networkResponse = fetchMerchantDetails2(merchantId)
            .doOnSuccess(mObservableCache.valuePutter(id))

        val o = Single.concat(observable, networkResponse.toOptionalSingle())
        return o.takeFirstValid(timeout)
            .subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Maps the service DTO through MerchantDetailsMapper; nothing is cached here.
     */
    private fun fetchMerchantDetails2(merchantId: String): Single<MerchantDetails> {
        return mTransactionService.getMerchantDetails(merchantId)
            .map { merchantDetailsDto -> MerchantDetailsMapper(merchantDetailsDto) }
    }

    /**
     * Maps the service DTO through PayeeDetailsMapper; caching happens in getPayeeDetails.
     */
    private fun fetchPayeeDetails2(transactionSourceId: String, accountId: String): Single<PayeeDetails> {
        return mTransactionService.getTransactionPayeeDetails(transactionSourceId, accountId)
            .map { transactionPayeeDetailsDto -> PayeeDetailsMapper(transactionPayeeDetailsDto) }
    }

    /**
     * The key is built from the limit rather than from a pagination object.
     */
    override fun getFutureTransactions(forceRefresh: Boolean, accountId: String, productType: String, limit: Int): Observable<TransactionList> {
        val key = buildIndexedKey("getFutureTransactions", accountId, limit)
        val wrappedNetworkResponse = mTransactionService.getFutureTransactions(accountId, productType, limit)

        return getTransactions(forceRefresh, key, wrappedNetworkResponse)
    }


/**
 * The extension check and the LruCache lookup run when the method is called, not on subscription.
 * A non-image name fails before any network work, and a cache hit returns a single result without
 * downloading.
 */
open fun getAttachmentBitmapOrDownload(attachmentId: String, attachmentName: String, accountId: String): Observable<BitmapResult> {
    if (!MimeTypeUtils.isImageExtension(attachmentName)) {
        return Observable.error<BitmapResult>(AppException("This file is not an image: $attachmentName"))
    }

    val fullSizeName = fullSizeName(attachmentId)
    val bitmapCached = mLruCache.get(fullSizeName)
    if (bitmapCached != null) {
        return Observable.just(BitmapResult(bitmapCached))
    }

    return downloadAttachmentFromAccount(attachmentId, attachmentName, accountId, mDownloadSdCardFileManager)
        .flatMap(bitmapFromFileWrite(mLruCache, fullSizeName))
        .subscribeOn(mRequestScheduler.scheduler)
}

/**
 * A FileEntry with isKindTwo set is loaded from folderName/fileName, cached under cacheId and
 * emitted as the bitmap. Any other entry is emitted as a progress result carrying its size, so
 * subscribers may see progress items before the bitmap.
 */
private fun bitmapFromFileWrite(lruCache: LruCache<String, Bitmap>, cacheId: String): Function<FileEntry, Observable<BitmapResult>> {
    return Function { fileWriteResult ->
        if (fileWriteResult.isKindTwo) {
            BitmapUtils.loadBitmapLazily(fileWriteResult.folderName + "/" + fileWriteResult.fileName)
                .doOnNext { bitmap -> lruCache.put(cacheId, bitmap) }
                .map { bitmap -> BitmapResult(bitmap) }
        } else {
            Observable.just(BitmapResult(progress = fileWriteResult.size))
        }
    }
}

/**
 * Example: "42" gives "full42". This keeps full-size bitmaps apart from thumbnails, which are
 * cached under the bare id.
 */
private fun fullSizeName(attachmentId: String): String {
    return "full" + attachmentId
}

/**
 * Resolves the account's token from the account list, then downloads and saves the attachment with
 * it.
 */
private fun downloadAttachmentFromAccount(attachmentId: String, attachmentName: String, accountId: String, downloadManager: AssetFileAccess): Observable<FileEntry> {
    return mAccountsRepository.getAccountList()
        .flatMapObservable(accountIdToToken(accountId))
        .flatMap { accountToken -> downloadAttachment(attachmentId, attachmentName, accountToken, downloadManager) }
        .subscribeOn(mRequestScheduler.scheduler)
}

/**
 * A missing account id becomes an AppException error instead of a null token.
 */
private fun accountIdToToken(accountId: String): Function<AccountList, Observable<String>> {
    return Function { accountList ->
        val account = accountList[accountId]
        if (account == null) {
            Observable.error<String>(AppException("Could not find the matching account id"))
        } else {
            Observable.just(account.token)
        }
    }
}

/**
 * The response body is written to a file whose name is made unique against the files already
 * present.
 */
private fun downloadAttachment(
    attachmentId: String,
    attachmentName: String,
    accountToken: String,
    fileManager: AssetFileAccess
): Observable<FileEntry> {
    return mTransactionService.getAttachment(attachmentId, accountToken)
        .flatMap(saveResponseFile(attachmentName, fileManager))
        .subscribeOn(mRequestScheduler.scheduler)
}

/**
 * Always uses mDownloadSdCardFileManager as the target.
 */
override fun downloadAttachmentById(
    attachmentId: String, attachmentName: String, accountId: String
): Observable<FileEntry> {
    return downloadAttachmentFromAccount(
        attachmentId, attachmentName, accountId, mDownloadSdCardFileManager
    )
}

    /**
     * Example: "scan (2).png" has number 2, so it becomes "scan (3).png". "scan.png" has number
     * -1, so it becomes "scan (0).png".
     */
    open fun nextFileName(newFileName: String): String {
        return numberedFileName(newFileName, fileNumber(newFileName) + 1)
    }

    /**
     * A blank name throws. A null list returns the name unchanged. Otherwise the name is bumped
     * recursively until no entry equals it. Example: with ["a.png", "a (0).png"], "a.png" becomes
     * "a (0).png" and then "a (1).png".
     */
    open fun uniqueFileName(newFileName: String, arrayList: Array<String>?): String {
        if(newFileName.isBlank()) {
            throw IllegalArgumentException("newfilename can  not be empty")
        }

        arrayList?.let {
            for (item in arrayList) {
                if (item == newFileName) {
                    return uniqueFileName(nextFileName(newFileName), arrayList)
                }
            }
            return newFileName
        }

        return newFileName
    }

    /**
     * Replaces an existing "(n)" marker with [number], or appends one before a ".png" extension.
     */
    open fun numberedFileName(fileName: String, number: Int): String {
        var name = fileName
        val openIndex = name.indexOf("(")
        val closeIndex = name.indexOf(")", openIndex)
        val numberText = "($number)"
        if (openIndex > 0 && closeIndex > 0 && closeIndex > openIndex) {
            val currentNumber = name.substring(openIndex, closeIndex + 1)
            return name.replace(currentNumber, numberText)
        }
        val extension: String
        if (name.endsWith(".png")) {
            extension = name.substring(name.indexOf(".png"), name.length)
            // Trims the spaces left before the extension, so exactly one space separates the name
            // from the marker.
            name = name.replace(extension, "").trim { it <= ' ' }
        } else {
            extension = ""
        }
        return "$name $numberText$extension"
    }

    /**
     * Returns the number inside the "(n)" marker of the name, or -1 when there is none.
     */
    open fun fileNumber(newFileName: String): Int {
        val openIndex = newFileName.indexOf("(")
        val closeIndex = newFileName.indexOf(")", openIndex)
        if (openIndex > 0 && closeIndex > 0 && closeIndex > openIndex) {
            val numberText = newFileName.substring(openIndex + 1, closeIndex)
            try {
                return Integer.valueOf(numberText)
            } catch (e: NumberFormatException) {
                // not a number: treated as unnumbered
            }
        }
        return -1
    }

    /**
     * Anything thrown while opening the stream, listing the files, choosing the name or writing
     * becomes an Observable error. This includes the IllegalArgumentException that uniqueFileName
     * throws for a blank name.
     */
    private fun saveResponseFile(attachmentName: String, fileManager: AssetFileAccess): Function<ResponseBody, Observable<FileEntry>> {
        return Function { actualResponse ->
            try {
                val inputStream = actualResponse.byteStream()
                val newName = uniqueFileName(attachmentName, fileManager.listFiles(null))
                fileManager.parseStream(inputStream, newName)
            } catch (e: Exception) {
                Observable.error<FileEntry>(e)
            }
        }
    }

    /**
     * Stores the transactions of the list and returns only their ids.
     */
    internal fun Single<TransactionList>.cacheTransactionList(): Single<TransactionIdList> {
        // Mapping to ids happens only after the save completes, so the ids are emitted only once
        // their transactions are written.
        return this
            .flatMap { transactionList ->
                transactionStore.saveTransactions(transactionList.transactionList).toSingleDefault(transactionList)
            }.map { toTransactionIdList(it) }
    }

    /**
     * The id list is written only on success. A failed load leaves any earlier entry under
     * requestName in place.
     */
    internal fun Single<TransactionIdList>.cacheTransactionIds(requestName: String): Single<TransactionIdList> {
        return this.doOnSuccess(mObservableCache.valuePutter(requestName))
    }

 /**
  * Keyed by account and pagination; productType reaches the service but not the key.
  */
 override fun getPastTransactions(forceRefresh: Boolean, accountId: String, productType: String, pagination: Pagination): Observable<TransactionList> {
     val key = keyForPagination("getPastTransactions", accountId, pagination)
     val networkResponse = mTransactionService.getPastTransactions(accountId, productType, pagination)

     return getTransactions(forceRefresh, key, networkResponse)
 }

    /**
     * Same order as the list version: server first, then the stored transaction is flagged and
     * saved.
     */
    override fun setAsInternalPayment(transactionId: String, isInternalPayment: Boolean): Single<Transaction> {
        return mTransactionService.setTransactionAsInternalPayment(transactionId, isInternalPayment)
            .andThen(getTransaction(transactionId).firstOrError().map(setInternalTransferFunc(isInternalPayment)))
            .flatMap { transaction -> transactionStore.saveTransaction(transaction).toSingleDefault(transaction) }
            .subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Same order as updateCategory: local save first, then the server post. The saved transaction
     * is emitted once the post completes.
     */
    override fun updateCategoryById(transactionId: String, category: String, subCategory: String): Single<Transaction> {
        val cat = TransactionUtils.joinCategory(category, subCategory)

        return getTransaction(transactionId)
            .firstOrError()
            .map { tx ->
                tx.categories = cat
                tx
            }
            .flatMap { tx -> transactionStore.saveTransaction(tx).toSingleDefault(tx) }
            .flatMap { txUpdated ->
                mTransactionService.postUpdateCategory(transactionId, cat).toSingleDefault(txUpdated)
            }
            .subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Caches under the combined prefix with the limit and the printed pagination. On a miss or
     * forced refresh, the service call made is getPendingTransactions, and its list goes through
     * the same save-then-cache steps as getTransactions.
     */
    override fun getPendingAndPastTransactions(
        forceRefresh: Boolean,
        accountId: String,
        productType: String,
        pagination: Pagination,
        showEBSNotes: Boolean
    ): Observable<TransactionList> {

        val key = buildSuffixedKey(
            "getPastTransactionsgetPendingTransactions", accountId, pagination.limit, pagination.printToString()
        )
        // Read through flatMapObservable, so the lookup yields one value.
        val cahceGD = mObservableCache.watchOptional(TransactionIdList::class.java, key)

        return cahceGD
            .flatMapObservable { cachedIds ->
                val cachedIdList = cachedIds.get()
                if (forceRefresh || cachedIdList == null) {
                    mTransactionService.getPendingTransactions(
                        accountId,
                        productType,
                        showEBSNotes,
                        pagination
                    )
                        .map { transactionListDto -> analyticsTracker.toTransactionList(transactionListDto) }
                        .cacheTransactionList()
                        .cacheTransactionIds(key)
                        .toObservable()
                } else {
                    Observable.just(cachedIdList)
                }
            }
            .flatMap {
                // Rebuilds the list from the store, keeping limit, nextToken and throwable from
                // the id list.
                getTransactions3(it.transactionIdList)
                    .map { list -> TransactionList(it.limit, it.nextToken, list, it.throwable) }

            }
            .subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * The cache maps hrefId to a transaction id. On a miss, the transaction is fetched and saved
     * before the mapping is cached. switchMap then follows the store's stream for that id, so
     * later store updates reach the subscriber.
     */
    override fun getTransactionByHref(hrefId: String, accountId: String?): Observable<Transaction> {

        val listKey = "getTransaction$hrefId"
        val o = mObservableCache.watchOptional(TransactionByHrefId::class.java, listKey)
        val networkResponse = fetchTransaction(hrefId, accountId)

        val dataNetwork = networkResponse
            .flatMap { transaction -> transactionStore.saveTransaction(transaction).toSingleDefault(transaction) }
            .map { transaction -> TransactionByHrefId(hrefId, transaction.id) }
            .doOnSuccess(mObservableCache.valuePutter(listKey))


        val delegate = Single.concat(o, dataNetwork.toOptionalSingle())

        return delegate.takeFirstValid(timeout)
            .map { transactionByHrefId -> transactionByHrefId.transactionId }
            .toObservable()
            .switchMap { transactionStore.getTransaction(it) }
            .subscribeOn(mRequestScheduler.getScheduler(listKey))
    }

    /**
     * Reads straight from the store with no network fallback.
     */
    override fun getTransaction(transactionId: String): Observable<Transaction> {
        return transactionStore.getTransaction(transactionId)
    }

    /**
     * Resolves ids through the store; getTransactions and every list edit depend on this.
     */
    override fun getTransactions3(transactionIds: List<String>): Observable<List<Transaction>> {
        return transactionStore.getTransactionsByIds(transactionIds)
    }

    /**
     * Returns the store's isReady result.
     */
    open fun isOffline(): Boolean {
        return transactionStore.isReady()
    }


    /**
     * An error in the future list becomes a TransactionList carrying the throwable, so the past
     * list can still be shown. An error in the pending and past list is not caught. combineLatest
     * emits only after both sources have emitted once.
     */
    override fun getAllTransactions(
        forceRefresh: Boolean, productType: String, accountId: String, showNotesOnMppForEbs: Boolean, pagination: Pagination
    ): Observable<TransactionListWrapper> {
        val futureTransactions = getFutureTransactions(forceRefresh, accountId, productType, 10000)
            .onErrorReturn(emptyTransactionListOnError())
        val completeNetworkResponse = Observable.combineLatest(
            futureTransactions,
            getPendingAndPastTransactions(forceRefresh, accountId, productType, pagination, showNotesOnMppForEbs)
        ) {
                future: TransactionList, past: TransactionList -> TransactionListWrapper(future, past)
        }
        return completeNetworkResponse
    }

    /**
     * The mapper's result is used as a Single, hence flatMap rather than map.
     */
    private fun fetchTransaction(hrefId: String, accountId: String?): Single<Transaction> {
    return mTransactionService.getTransaction(hrefId, accountId)
        .flatMap { transactionDto -> TransactionDtoMapper(transactionDto) }
        .subscribeOn(mRequestScheduler.scheduler)
}

/**
 * The returned list has only the throwable set, so consumers can tell a failed load from an empty
 * one.
 */
private fun emptyTransactionListOnError(): Function<Throwable, TransactionList> {
    return Function { error ->
        TransactionList(throwable = error)
    }
}

/**
 * A null from decodeStream becomes an AppException. The stream is closed in finally whether
 * decoding succeeded or failed, and an IOException on close is ignored.
 */
private fun bitmapFromResponse(): Function<ResponseBody, Observable<Bitmap>> {
    return Function { actualResponse ->
        var stream: InputStream? = null
        try {
            stream = actualResponse.byteStream()
            val bitmap = BitmapFactory.decodeStream(stream)
            if (bitmap != null) {
                Observable.just(bitmap)
            } else {
                Observable.error<Bitmap>(AppException("Can not retrieve the image"))
            }
        } catch (e: Exception) {
            Observable.error<Bitmap>(e)
        } finally {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    // a failed close does not affect the decoded image
                }
            }
        }
    }
}

    /**
     * Resolves the account token the same way as attachment downloads, then decodes the thumbnail
     * body into a bitmap.
     */
    private fun fetchThumbnail(attachmentId: String, accountId: String): Observable<Bitmap> {
        return mAccountsRepository.getAccountList()
            .flatMapObservable(accountIdToToken(accountId))
            .flatMap { accountToken -> mTransactionService.getThumbnailAttachment(attachmentId, accountToken) }
            .flatMap(bitmapFromResponse())
    }

    /**
     * Writes under the bare attachment id, the key getAttachmentImage checks.
     */
    private fun cacheBitmapFunc(attachmentId: String): io.reactivex.functions.Consumer<Bitmap> {
        return io.reactivex.functions.Consumer { bitmap ->
            mLruCache.put(attachmentId, bitmap)
        }
    }

    /**
     * Both id and name must be non-null; otherwise !! throws and the surrounding chain errors. The
     * transaction is changed in place and the same instance is returned.
     */
    private fun addAttachmentToTransaction(dto: AddAttachmentDto, tx: Transaction): Transaction {
        val id = dto.id!!
        val name = dto.name!!
        tx.addAttachment(Attachment(id, name))
        return tx
    }

    /**
     * The same uploaded attachment is added to every transaction in the list.
     */
    private fun addAttachmentToTransactions(attachmentsDto: AddAttachmentDto, transactions: List<Transaction>): List<Transaction> {
        transactions.forEach { addAttachmentToTransaction(attachmentsDto, it) }
        return transactions
    }

    private fun addAttachmentTransactionFunc(dto: AddAttachmentDto): Function<Transaction, Transaction> {
        return Function { transaction -> addAttachmentToTransaction(dto, transaction) }
    }

    /**
     * A new CategoryListTransformer is created for each mapped list.
     */
    open fun mapCategoryList(): Function<CategoryDtoListWrapper, CategoryList> {
        return Function { wrapper ->
            CategoryListTransformer(analytics).toCategoryList(wrapper)
        }
    }

    /**
     * Changes the transaction in place; the caller saves it afterwards.
     */
    private fun setInternalTransferFunc(isInternal: Boolean): Function<Transaction, Transaction> {
        return Function { transaction ->
            transaction.isInternalTransfer = isInternal
            transaction
        }
    }

    /**
     * Flags every transaction in place and returns the same list.
     */
    private fun setInternalTransferListFunc(
        isInternal: Boolean
    ): Function<List<Transaction>, List<Transaction>> {
        return Function { transactions ->
            for (transaction in transactions) {
                transaction.isInternalTransfer = isInternal
            }
            transactions
        }
    }

    /**
     * Tags are always recomputed from the new note, so tags from the old note are replaced.
     */
    private fun setNotesFunc(note: String): Function<Transaction, Transaction> {
        return Function { transaction ->
            transaction.notes = note
            transaction.tags = TransactionUtils.parseHashtags(note)
            transaction
        }
    }

    /**
     * Applies the same note and parsed tags to every transaction.
     */
    private fun setNotesListFunc(note: String): Function<List<Transaction>, List<Transaction>> {
        return Function { transactions ->
            for (transaction in transactions) {
                transaction.notes = note
                transaction.tags = TransactionUtils.parseHashtags(note)
            }
            transactions
        }
    }

    /**
     * Wraps addAttachmentToTransactions as an Rx Function for use in the chain.
     */
    private fun addAttachmentListFunc(dto: AddAttachmentDto): Function<List<Transaction>, List<Transaction>> {
        return Function { transactions -> addAttachmentToTransactions(dto, transactions) }
    }

    /**
     * Wraps removeAttachment as an Rx Function for use in the chain.
     */
    private fun removeAttachmentFunc(id: String): Function<Transaction, Transaction> {
        return Function { removeAttachment(id, it) }
    }

    /**
     * Each transaction-and-account pair becomes one request entry with the account id, the
     * resource id and the transaction id. The file is uploaded once for all entries, and the
     * returned attachment is then added to each stored transaction and saved.
     */
    fun addAttachment(
        transactionsAndAccounts: List<TransactionsWithAccount>,
        path: String,
        mimeType: String
    ): Single<List<Transaction>> {
        val file = File(path)
        val accountList = transactionsAndAccounts.map {
            AddAttachmentRequestAccountDto(it.account.id, it.account.resourceId, it.transaction.id)
        }

        return mTransactionService.addAttachment(
            accountList,
            file,
            mimeType
        ).flatMap { attachmentsDto: AddAttachmentDto ->
            getTransactions3(transactionsAndAccounts.map { it.transaction.id }).firstOrError()
                .map(addAttachmentListFunc(attachmentsDto))
        }.flatMap { transactions ->
            transactionStore.saveTransactions(transactions).toSingleDefault(transactions)
        }.subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Uploads for a single transaction using the account token directly. The stored transaction is
     * only updated after the upload succeeds.
     */
    fun addAttachment(
        transactionId: String,
        accountToken: String,
        path: String,
        mimeType: String
    ): Single<Transaction> {
        val file = File(path)
        return mTransactionService.addAttachment(
            transactionId,
            accountToken,
            file,
            mimeType
        ).flatMap { attachmentsDto: AddAttachmentDto ->
            getTransaction(transactionId).firstOrError()
                .map(addAttachmentTransactionFunc(attachmentsDto))
        }.flatMap { transaction ->
            transactionStore.saveTransaction(transaction).toSingleDefault(transaction)
        }.subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * The server delete runs first. The stored copy loses the attachment only after it succeeds.
     */
    override fun deleteAttachment(
        attachmentId: String,
        transactionId: String,
        accountToken: String
    ): Single<Transaction> {
        return mTransactionService.deleteAttachment(transactionId, accountToken, attachmentId).flatMap {
            getTransaction(transactionId).firstOrError()
                .map(removeAttachmentFunc(attachmentId))
        }.flatMap { transaction ->
            transactionStore.saveTransaction(transaction).toSingleDefault(transaction)
        }.subscribeOn(mRequestScheduler.scheduler)
    }

    /**
     * Removes only the first attachment with the id and leaves the transaction unchanged when none
     * matches. It changes attachmentList in place, so that list must be mutable.
     */
    private fun removeAttachment(id: String, tx: Transaction): Transaction {
        val att = tx.attachmentList
        // index of the first attachment with the id, or the list size when none matches
        var index = 0
        while (index < att.size && att[index].id != id) {
            index++
        }
        if (index < att.size) {
            att.removeAt(index)
        }
        return tx
    }
}
