/*
 * Serves the gift card marketplace: the supplier catalogue, supplier searches and picks, the
 * accounts able to buy, redeem or receive cashback, purchase and redemption history, card details,
 * and submitting purchases or redemptions. Remote MarketplaceService results go through the mapper
 * classes and are joined with account data from accountsRepository. Results are written with
 * cachedRepository.storeConsumer(key) and read back through watchWithRefresh under the same key.
 * The catalogue, history and recommendation fetches also run through clusterRequest under that
 * key. Two flags are shared state: a plain cache flag that successful submissions set and refresh
 * resets, and an encrypted flag that custom-product submissions set and isLinked reads.
 */
package app.marketplace

import accounts.AccountRepository

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.marketplace.model.CustomSupplierProduct
import au.com.valrevan.repository.marketplace.model.Details
import au.com.valrevan.repository.marketplace.model.MarketplaceCatalogue
import au.com.valrevan.repository.marketplace.model.MarketplaceTransactionList
import au.com.valrevan.repository.marketplace.model.RecentlyViewedSuppliers
import au.com.valrevan.repository.marketplace.model.RecommendedSuppliers
import au.com.valrevan.repository.marketplace.model.SpecialSuppliers
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.repository.marketplace.model.SupplierProduct

import app.cache.Cache
import app.cache.DependencyRegistry

import com.valrevan.service.api.marketplace.MarketplaceService
import com.valrevan.service.api.marketplace.model.GiftCardDetailsDtoWrapper
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionListDto
import com.valrevan.service.api.marketplace.model.RecommendedSuppliersDto

import app.accounts.AccountFormatter

import marketplace.sort.SupplierComparator

import app.common.ModelWrapper
import app.common.RepositoryCache
import app.common.RequestCache
import app.common.StateSource
import app.common.SchedulerProvider

import teldalia.MessageWalletException

import app.util.toArrayList

import java.util.Locale

import option.Option

import app.marketplace.mapping.MarketplaceCatalogueMapper
import app.marketplace.mapping.MarketplaceTransactionListMapper
import app.marketplace.mapping.RecommendedSuppliersMapper

import app.mfa.MfaActivityAction

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import app.reactive.toOptionalSingle

import app.security.EncryptedRepository

import suppliers.isCustomSupplier

import app.auth.UserRepository

/**
 * cacheExpiry is handed unchanged to every watchWithRefresh call. featureFlagNameMfa is the flag
 * name that isMfaEnabled checks. mCacheDependencyManager is only used to invalidate entries after
 * a successful purchase or redemption.
 */
class MarketplaceRepositoryImpl constructor(
    private val marketplaceService: MarketplaceService,
    private val accountsRepository: AccountRepository,
    private val cache: Cache,
    private val encryptedRepository: EncryptedRepository,
    private val cacheExpiry: Long,
    private val mCacheDependencyManager: DependencyRegistry,
    private val requestScheduler: SchedulerProvider,
    private val userRepository: UserRepository,
    private val featureFlagManager: StateSource,
    private val featureFlagNameMfa: String,
    private val clusterRequest: RequestCache
) : MarketplaceRepository {

    /**
     * Built over the same encryptedRepository that holds the custom-at-front flag. Every cached
     * model below is stored and watched through this instance under its companion key.
     */
    val cachedRepository: RepositoryCache = RepositoryCache(encryptedRepository)

    companion object {
        // The catalogue, history and recommendation keys each serve twice: once as the cache key
        // and once as the clusterRequest key for the fetch that fills that entry.
        private const val KEY_MARKETPLACE_CATALOGUE = "getMarketplaceCatalogueV2"
        private const val KEY_MARKETPLACE_SHOW_CUSTOM_AT_FRONT = "KEY_MARKETPLACE_SHOW_CUSTOM_AT_FRONT"
        // Kept in the plain cache rather than the encrypted repository. It is written by refresh
        // and markRedemptionFlowCompleted and read by isEnabled.
        private const val KEY_MARKETPLACE_REDEMPTION_FLOW_COMPLETED = "is_redemption_flow_completed"
        private const val KEY_MARKETPLACE_RECOMMENDATION_AND_FEATURE_SUPPLIERS =
            "getRecommendedAndFeaturedSuppliers"
        private const val KEY_MARKETPLACE_PURCHASE_AND_REDEMPTION_HISTORY =
            "getRewardsAndPurchaseHistory"
        // Only a prefix: fetchDetails appends the order reference, so each order gets its own
        // cache entry.
        private const val KEY_MARKETPLACE_CARD_DETAILS = "getGiftCardDetails"
        private const val KEY_MARKETPLACE_RECENTLY_VIEWED_SUPPLIERS = "recently_viewed_suppliers"

        // Upper bound on how many supplier codes resetSupplier keeps.
        private const val MAX_RECENTLY_VIEWED_SUPPLIER = 4
    }


    /**
     * Read again on every access, so a change to the flag applies to the next purchase without
     * rebuilding the repository.
     */
    private val isMfaEnabled: Boolean
        get() = featureFlagManager.isAllowed(featureFlagNameMfa)

    /**
     * A direct service call for the given ids. Unlike fetchPurchaseHistory, it neither caches the
     * result nor fills in account names and numbers.
     */
    override fun fetchTransactionsFor(accountIds: List<String>): Single<MarketplaceTransactionList> {
        return marketplaceService.getPurchaseAndRedemptionHistory(accountIds)
            .map {
                MarketplaceTransactionListMapper().toTransactionList(it)
            }
    }

    /**
     * An empty search returns an empty list without touching the catalogue. Otherwise it takes the
     * first catalogue emission, or an empty catalogue if the stream completes without one. It
     * keeps suppliers whose default-locale lowercased name contains search as given, so "cof"
     * matches "Coffee House".
     */
    override fun fetchSuppliersFor(search: String): Single<List<Supplier>> {
        return if (search.isEmpty()) {
            Single.just(emptyList())
        } else {
            fetchCatalogue()
                .map {
                    it.model
                }.first(MarketplaceCatalogue(emptyList()))
                .map { marketplaceCatalogue ->
                    marketplaceCatalogue.giftCardCatalogue.filter { s ->
                        s.supplierName.lowercase(Locale.getDefault()).contains(search)
                    }
                }.subscribeOn(requestScheduler.ioScheduler)
        }
    }

    /**
     * A non-empty id fetches that account as an optional. An empty id falls back to the first
     * account that can receive cashback, wrapped with Option.of, which gets null when no account
     * qualifies.
     */
    override fun fetchAccountsFor(accountId: String): Single<Option<Account>> {
        accountId?.let {
            if (it.isNotEmpty()) {
                return accountsRepository.getAccount(it).toOptionalSingle()
            }
        }
        return accountsRepository.getAccounts()
            .map { accountList ->
                Option.of(accountList.all.firstOrNull { it.canReceiveCashback() })
            }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Keeps only cashback-capable accounts, in their original order. It gives an empty AccountList
     * when none qualify.
     */
    override fun fetchAccountList(): Single<AccountList> =
        accountsRepository.getAccounts()
            .map { accountList ->
                accountList.all
                    .filter {
                        it.canReceiveCashback()
                    }.run {
                        AccountList(toArrayList())
                    }
            }.subscribeOn(requestScheduler.ioScheduler)

    private fun getAccountIds(list: AccountList): List<String> =
        list.accountList.map { it.id }

    /**
     * True as soon as one account can purchase. With no accounts, any returns false.
     */
    override fun isSupplierEnabled(): Single<Boolean> =
        accountsRepository.getAccounts()
            .map { accountList ->
                accountList.all.any {
                    it.canPurchase()
                }
            }.subscribeOn(requestScheduler.ioScheduler)

    /**
     * Both conditions must hold on the same account. One account with rewards that cannot redeem,
     * plus another that can redeem without rewards, gives false.
     */
    override fun hasSupplierAccess(): Single<Boolean> =
        accountsRepository.getAccounts()
            .map { accountList ->
                accountList.all.any { it.hasRewards && it.canRedeem() }
            }.subscribeOn(requestScheduler.ioScheduler)

    /**
     * true keeps accounts that can purchase, false keeps accounts that can redeem. fetchAccount
     * builds on this list.
     */
    override fun fetchAccountListFiltered(showPurchase: Boolean): Single<AccountList> =
        accountsRepository.getAccounts()
            .map { accountList ->
                accountList.all
                    .filter { if (showPurchase) it.canPurchase() else it.canRedeem() }
                    .run {
                        AccountList(toArrayList())
                    }
            }.subscribeOn(requestScheduler.ioScheduler)

    /**
     * The account with the given id among those fetchAccountListFiltered gives for showPurchase;
     * an empty id (no account picked yet) gives the first of them, as fetchAccountsFor does.
     */
    override fun fetchAccount(arg: String, payment: Boolean): Single<Account> =
        fetchAccountListFiltered(payment)
            .map { accountList -> accountList.all.first { arg.isEmpty() || it.id == arg } }

    /**
     * Runs the recommended-suppliers fetch, which stores its result under the recommendation key,
     * and discards the value, completing when the fetch succeeds.
     */
    override fun cancelPending(): Completable =
        fetchSpecialSuppliers(KEY_MARKETPLACE_RECOMMENDATION_AND_FEATURE_SUPPLIERS)
            .ignoreElement()

    /**
     * Watches the cached history and uses fetchPurchaseHistory to refresh it once cacheExpiry
     * applies.
     */
    override fun fetchTransactionList(): Observable<ModelWrapper<MarketplaceTransactionList>> =
        cachedRepository.watchWithRefresh(
            MarketplaceTransactionList::class.java,
            KEY_MARKETPLACE_PURCHASE_AND_REDEMPTION_HISTORY,
            { fetchPurchaseHistory(KEY_MARKETPLACE_PURCHASE_AND_REDEMPTION_HISTORY).toObservable() },
            cacheExpiry
        ).subscribeOn(requestScheduler.ioScheduler)

    // Concurrent requests for the same key share one call through the cluster request
    private fun fetchPurchaseHistory(key: String): Single<MarketplaceTransactionList> =
        clusterRequest.runSingleCached(key) {

            // Sends the ids of every account the user holds. It then fills in names on the DTO
            // before mapping, because the mapper works from the enriched DTO.
            accountsRepository.getAccounts()
                .flatMap { accountList ->
                    val accounts: List<String> = getAccountIds(accountList)
                    marketplaceService.getPurchaseAndRedemptionHistory(accounts)
                        .map {
                            toTransactionList(it, accountList)
                        }
                        .flatMap {
                            // Only MessageWalletException is caught here and turned into an error
                            // Single. Other exceptions from the mapper still end the stream with
                            // an error through RxJava.
                            try {
                                Single.just(MarketplaceTransactionListMapper().toTransactionList(it))
                            } catch (e: MessageWalletException) {
                                Single.error<MarketplaceTransactionList>(e)
                            }
                        }.doOnSuccess(cachedRepository.storeConsumer(key))
                }.subscribeOn(requestScheduler.getScheduler(key))
        }

    /**
     * Completes once the catalogue fetch succeeds and has been stored, and drops the catalogue
     * itself.
     */
    override fun refreshAccounts(): Completable =
        fetchMarketplaceCatalogue(KEY_MARKETPLACE_CATALOGUE).ignoreElement()

    /**
     * Both flags can come from different accounts. For example, one account with rewards that can
     * redeem and another that can receive cashback gives true.
     */
    private fun isAnyAccountAvailable(): Single<Boolean> =
        Single.zip(
            hasSupplierAccess(),
            hasAccountWithCashback(),
            io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> { t, u -> t && u }).subscribeOn(requestScheduler.ioScheduler)

    private fun fetchMarketplaceCatalogue(key: String): Single<MarketplaceCatalogue> =
        clusterRequest.runSingleCached(key) {
            // zip waits for all three sources, and an error from any of them fails the whole
            // fetch, so nothing is stored. The second flag, passed to buildCatalogue as
            // hasCashback, is the result of isSupplierEnabled, meaning some account can purchase.
            Single.zip(
                isAnyAccountAvailable(),
                isSupplierEnabled(),
                marketplaceService.getMarketplaceCatalogue()
                    .flatMap {
                        try {
                            Single.just(MarketplaceCatalogueMapper().toMarketplaceCatalogue(it))
                        } catch (e: MessageWalletException) {
                            Single.error<MarketplaceCatalogue>(e)
                        }
                    }
                    .map {
                        // The catalogue is sorted here, before filtering, so the cached catalogue
                        // and every list derived from it keep SupplierComparator order.
                        MarketplaceCatalogue(it.giftCardCatalogue.sortedWith(SupplierComparator()))
                    }.subscribeOn(requestScheduler.ioScheduler),
                io.reactivex.functions.Function3<Boolean, Boolean, MarketplaceCatalogue, MarketplaceCatalogue> { isAnyAccountAvailable, cashbackAvailable, marketplaceCatalogue ->
                    buildCatalogue(
                        isAnyAccountAvailable,
                        cashbackAvailable,
                        marketplaceCatalogue
                    )
                }
            )
                .doOnSuccess(cachedRepository.storeConsumer(key))
                .subscribeOn(requestScheduler.ioScheduler)
        }

    /**
     * Custom suppliers are dropped only when hasAccounts is false. For example, with hasAccounts
     * false, [Custom, Retail] becomes [Retail]; with it true, both stay. hasCashback is stored on
     * the catalogue unchanged.
     */
    private fun buildCatalogue(
        hasAccounts: Boolean,
        hasCashback: Boolean,
        marketplaceCatalogue: MarketplaceCatalogue
    ): MarketplaceCatalogue {
        val giftCardCatalogue =
            marketplaceCatalogue.giftCardCatalogue
                .filterNot {
                    !hasAccounts && it.isCustomSupplier()
                }
        return MarketplaceCatalogue(giftCardCatalogue, hasCashback)
    }

    /**
     * No scheduler of its own. It runs wherever it is subscribed, which is the io scheduler when
     * used inside isAnyAccountAvailable.
     */
    private fun hasAccountWithCashback(): Single<Boolean> {
        return accountsRepository.getAccounts()
            .map { accounts ->
                accounts.all.any { it.canReceiveCashback() }
            }
    }

    /**
     * Moves supplierCode to the front of the recently viewed list and keeps at most four codes.
     * lastOrError waits for the stored-or-default stream to complete and uses its final value.
     */
    override fun resetSupplier(supplierCode: String): Completable =
        cachedRepository.getValueOrDefault(
            RecentlyViewedSuppliers::class.java,
            KEY_MARKETPLACE_RECENTLY_VIEWED_SUPPLIERS,
            RecentlyViewedSuppliers()
        )
            .lastOrError()
            .map { recentlyViewedSuppliers ->
                val updatedSuppliersCodes: MutableList<String> = mutableListOf()

                // Adding the new code first and then skipping codes already present puts it at
                // index 0 and removes its older copy. For example, [A,B,C,D] viewing C gives
                // [C,A,B,D].
                updatedSuppliersCodes.add(supplierCode)
                recentlyViewedSuppliers.supplierCodes.forEach {
                    if (!updatedSuppliersCodes.contains(it)) {
                        updatedSuppliersCodes.add(it)
                    }
                }

                // Viewing E after [A,B,C,D] builds [E,A,B,C,D]; the cut to four gives [E,A,B,C].
                if (updatedSuppliersCodes.size > MAX_RECENTLY_VIEWED_SUPPLIER) {
                    updatedSuppliersCodes.subList(0, MAX_RECENTLY_VIEWED_SUPPLIER)
                } else {
                    updatedSuppliersCodes
                }.run {
                    RecentlyViewedSuppliers(supplierCodes = this)
                }
            }
            .doOnSuccess(
                cachedRepository.storeConsumer(KEY_MARKETPLACE_RECENTLY_VIEWED_SUPPLIERS)
            )
            .ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)


    /**
     * Returns the recently viewed suppliers rather than the whole catalogue, in recently viewed
     * order. Each code is resolved against the first catalogue emission, and codes missing from
     * it, or a null model, are dropped.
     */
    override fun fetchAllSuppliers(): Single<List<Supplier>> =
        Single.zip(
            fetchCatalogue()
                .firstOrError(),
            cachedRepository.getValueOrDefault(
                RecentlyViewedSuppliers::class.java,
                KEY_MARKETPLACE_RECENTLY_VIEWED_SUPPLIERS,
                RecentlyViewedSuppliers()
            ).firstOrError(),
            io.reactivex.functions.BiFunction<ModelWrapper<MarketplaceCatalogue>, RecentlyViewedSuppliers, List<Supplier>> { catalogueResponse, viewedSuppliersResponse ->
                viewedSuppliersResponse
                    .supplierCodes
                    .mapNotNull { supplierCode ->
                        catalogueResponse.model
                            ?.giftCardCatalogue
                            ?.firstOrNull { it.supplierCode == supplierCode }
                    }
            }
        ).subscribeOn(requestScheduler.ioScheduler)

    /**
     * Watches the cached catalogue and uses fetchMarketplaceCatalogue to refresh it once
     * cacheExpiry applies.
     */
    override fun fetchCatalogue(): Observable<ModelWrapper<MarketplaceCatalogue>> =
        cachedRepository.watchWithRefresh(
            MarketplaceCatalogue::class.java,
            KEY_MARKETPLACE_CATALOGUE,
            { fetchMarketplaceCatalogue(KEY_MARKETPLACE_CATALOGUE).toObservable() },
            cacheExpiry
        ).subscribeOn(requestScheduler.ioScheduler)

    /**
     * combineLatest emits only after both streams have emitted once, then again whenever either
     * one does. A missing catalogue model is replaced by an empty catalogue, so every recommended
     * code then resolves to nothing.
     */
    override fun fetchSpecialSuppliers2(): Observable<ModelWrapper<SpecialSuppliers>> =
        Observable.combineLatest(
            fetchCatalogue()
                .map { it.model ?: MarketplaceCatalogue(emptyList()) },
            cachedRepository.watchWithRefresh(
                RecommendedSuppliers::class.java,
                KEY_MARKETPLACE_RECOMMENDATION_AND_FEATURE_SUPPLIERS,
                {
                    fetchSpecialSuppliers(
                        key = KEY_MARKETPLACE_RECOMMENDATION_AND_FEATURE_SUPPLIERS
                    ).toObservable()
                },
                cacheExpiry
            ).subscribeOn(requestScheduler.ioScheduler),
            io.reactivex.functions.BiFunction<MarketplaceCatalogue, ModelWrapper<RecommendedSuppliers>, ModelWrapper<SpecialSuppliers>> { marketplaceCatalogue, specialSuppliers ->
                val specialData: RecommendedSuppliers? = specialSuppliers.model
                // The recommendation stream's error is carried into the result, so callers can
                // show an error alongside whatever suppliers could still be resolved.
                ModelWrapper(
                    toSpecialSuppliers(
                        marketplaceCatalogue,
                        specialData?.recommendation
                    ),
                    specialSuppliers.error
                )
            }
        ).subscribeOn(requestScheduler.ioScheduler)

    /**
     * Codes not found in the catalogue are skipped. A missing DTO, data or code list gives an
     * empty supplier list, and a missing isFeatured counts as true.
     */
    private fun toSpecialSuppliers(
        catalogue: MarketplaceCatalogue?,
        dto: RecommendedSuppliersDto?
    ): SpecialSuppliers =
        dto?.data?.supplierCodes
            ?.mapNotNull { supplierCode ->
                catalogue?.giftCardCatalogue?.firstOrNull { it.supplierCode == supplierCode }
            }.run {
                SpecialSuppliers(
                    suppliers = this ?: emptyList(),
                    isFeatured = dto?.data?.isFeatured ?: true
                )
            }

    /**
     * Sends ids of accounts that can purchase or redeem. With none, an empty list is still sent.
     */
    private fun fetchSpecialSuppliers(key: String): Single<RecommendedSuppliers> =
        clusterRequest.runSingleCached(key) {
            accountsRepository.getAccounts()
                .flatMap { allAccounts ->
                    marketplaceService.getRecommendedSuppliers(
                        allAccounts.accountList
                            .filter { it.canPurchase() || it.canRedeem() }
                            .map { it.id }
                    )
                }.flatMap {
                    try {
                        Single.just(RecommendedSuppliersMapper().toRecommendedSuppliers(it))
                    } catch (e: MessageWalletException) {
                        Single.error<RecommendedSuppliers>(e)
                    }
                }.doOnSuccess(
                    cachedRepository.storeConsumer(key)
                )
                .subscribeOn(requestScheduler.ioScheduler)
        }

    /**
     * For example, order "123" is cached under "getGiftCardDetails123".
     */
    override fun fetchDetails(orderRefNum: String): Observable<ModelWrapper<Details>> {
        val key = KEY_MARKETPLACE_CARD_DETAILS + orderRefNum

        return cachedRepository.watchWithRefresh(
            Details::class.java,
            key,
            { fetchGiftCardDetails(orderRefNum, key).toObservable() },
            cacheExpiry
        ).subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Not routed through clusterRequest, unlike the other fetchers. Stored on success and run on
     * the scheduler for its own key.
     */
    private fun fetchGiftCardDetails(orderRefNum: String, key: String): Single<Details> =
        marketplaceService.getGiftCardDetails(
            listOf(orderRefNum)
        ).map {
            it.toDetails()
        }
            .doOnSuccess(
                cachedRepository.storeConsumer(key)
            ).subscribeOn(requestScheduler.getScheduler(key))

    /**
     * Only the first entry is used. A null or empty list gives a default Details.
     */
    private fun GiftCardDetailsDtoWrapper.toDetails(): Details {
        return giftCardDetails
            ?.firstOrNull()
            ?.run {
                Details(balance, expiryDate, balanceCheckUrl)
            } ?: Details()
    }

    /**
     * Completes when purchase history has been refetched and stored.
     */
    override fun syncAccounts(): Completable =
        fetchPurchaseHistory(KEY_MARKETPLACE_PURCHASE_AND_REDEMPTION_HISTORY).ignoreElement()

    // Fills in the account name and number of each transaction's entity from the user's accounts
    private fun toTransactionList(
        dto: MarketplaceTransactionListDto,
        list: AccountList
    ): MarketplaceTransactionListDto {
        // The DTO's own entity objects are changed in place and the same purchase objects are
        // returned. Entities whose account id matches no account keep their fields.
        return dto.marketplaceTransactionList?.map { purchase ->
            purchase.entity?.accountId?.let { id ->
                list.accountList.firstOrNull { it.id == id }?.let {
                    purchase.entity?.accountName = AccountFormatter.truncateLabel(it.nickname, it.product.productName)
                    purchase.entity?.accountNumber = it.formatBsbAccountNumber()
                }
            }
            purchase
        }.run {
            // A new wrapper holds the enriched list and the original meta. A null list stays null.
            MarketplaceTransactionListDto().apply {
                marketplaceTransactionList = this@run
                meta = dto.meta
            }
        }
    }

    /**
     * Resets the flag that a successful purchase or redemption sets, so isEnabled goes back to
     * false.
     */
    override fun refresh() {
        cache.put(
            KEY_MARKETPLACE_REDEMPTION_FLOW_COMPLETED,
            false
        )
    }

    /**
     * An absent value counts as false.
     */
    override fun isEnabled(): Boolean =
        cache.get(Boolean::class.java, KEY_MARKETPLACE_REDEMPTION_FLOW_COMPLETED) ?: false

    /**
     * Purchases and redemptions use different endpoints. On success, a purchase runs clearCache
     * and a redemption runs onRewardsRedeemed, and both set the flag read by isEnabled.
     */
    override fun submitPayment(
        account: Account,
        supplier: Supplier,
        product: SupplierProduct,
        isPurchase: Boolean,
        transferToAccount: Account?,
        rsaToken: String
    ): Single<String> {
        // Runs as soon as submitPayment is called, not on subscription, so the flag is set even if
        // the request is never subscribed or fails.
        if (product is CustomSupplierProduct) {
            markCustomAtFront()
        }

        return if (isPurchase) {
            marketplaceService
                .postPurchaseGiftCard(
                    account.id,
                    product.productCode,
                    product.productValue,
                    supplier.supplierCode,
                    rsaToken,
                    isMfaEnabled
                )
                .flatMap {
                    // A returned activity id means the purchase needs an MFA step. The Single
                    // fails with MfaActivityAction carrying that id, and clearCache does not run.
                    val activityId = it.activityId
                    if (activityId != null) {
                        Single.error<String>(
                            MfaActivityAction(
                                activityId,
                                "GIFTCARD"
                            )
                        )
                    } else {
                        // Without an activity id, the result is the returned url, or an empty
                        // string when it is absent.
                        Single.just(it.url ?: "")
                    }
                }
                .doOnSuccess {
                    clearCache()
                }
                .subscribeOn(requestScheduler.ioScheduler)
        } else {
            // When the response has an available balance, the account's reward balance is updated
            // first. A failed update is ignored, and the url, or an empty string, is still
            // returned.
            marketplaceService.postMarketplaceRedeemRewards(
                account.id,
                product.productCode,
                product.productValue,
                supplier.supplierCode,
                supplier.supplierName,
                transferToAccount?.id
            ).flatMap { redemptionData ->
                redemptionData.availableBalance?.let { newBalance ->
                    updateAccountRewardBalance(account, newBalance.toString())
                        .onErrorComplete()
                        .toSingle {
                            redemptionData.rewardsRecipientDto?.url ?: ""
                        }
                } ?: Single.just(redemptionData.rewardsRecipientDto?.url ?: "")
            }
                .doOnSuccess {
                    onRewardsRedeemed()
                }.subscribeOn(requestScheduler.ioScheduler)
        }
    }

    /**
     * Note: This also clears the cached data
     * */
    override fun clearCache() {
        // Invalidates whatever mCacheDependencyManager has registered under the purchase name.
        mCacheDependencyManager.invalidate(
            "postMarketplacePurchaseGiftCard"
        )
        // Sets the flag that refresh clears.
        markRedemptionFlowCompleted()
    }

    /**
     * Note: This also clears the cached data
     * */
    fun onRewardsRedeemed() {
        // Same as clearCache but for entries registered under the redemption name. It also sets
        // the completed flag.
        mCacheDependencyManager.invalidate(
            "postMarketplaceRedeemRewards"
        )
        markRedemptionFlowCompleted()
    }


    private fun markCustomAtFront() {
        // Persisted in the encrypted repository, and isLinked reads it. No method here sets it
        // back to false.
        encryptedRepository.putValue(KEY_MARKETPLACE_SHOW_CUSTOM_AT_FRONT, true)
    }

    private fun markRedemptionFlowCompleted() {
        cache.put(KEY_MARKETPLACE_REDEMPTION_FLOW_COMPLETED, true)
    }

    override fun isLinked(): Boolean {
        // False until a custom product has been submitted.
        return encryptedRepository.getOrDefault(Boolean::class.java, KEY_MARKETPLACE_SHOW_CUSTOM_AT_FRONT, false)
    }

    private fun updateAccountRewardBalance(
        account: Account,
        newBalance: String
    ): Completable {
        // The caller's Account object is changed before saving. availableBalance is turned into a
        // BigDecimal through its string form.
        account.rewardBalance = newBalance.toBigDecimal()
        return accountsRepository.updateAccountList(arrayListOf(account)).ignoreElement()
    }

    /**
     * Exact, case-sensitive match on supplierCategory, against the first catalogue emission or an
     * empty catalogue.
     */
    override fun fetchSuppliers(category: String): Single<List<Supplier>> =
        fetchCatalogue()
            .map {
                it.model
            }.first(
                MarketplaceCatalogue(emptyList())
            )
            .map { marketplaceCatalogue ->
                marketplaceCatalogue.giftCardCatalogue.filter {
                    category == it.supplierCategory
                }
            }.subscribeOn(requestScheduler.ioScheduler)

    /**
     * Passes straight through to archiveCard with the same arguments, run on the io scheduler.
     */
    override fun linkSupplier(supplierCode: String?, id: String, type: String, isFromPurchasedGiftCard: Boolean): Completable =
        marketplaceService.archiveCard(id, type, isFromPurchasedGiftCard, supplierCode)
            .subscribeOn(requestScheduler.ioScheduler)

    /**
     * Emits "" at once, then the email or a prompt when the email is null. An error becomes "" and
     * ends the stream, and distinctUntilChanged drops that repeat, so a failed lookup shows only
     * the first "".
     */
    override fun getCurrentSession(): Observable<String> =
        userRepository.getUserProfile()
            .toObservable()
            .map {
                it.email ?: "Please update your primary email"
            }
            .startWith("")
            .onErrorReturn {
                ""
            }
            .distinctUntilChanged()
            .subscribeOn(requestScheduler.ioScheduler)

    /**
     * Emits one fixed terms-of-use address and completes.
     */
    override fun fetchPaymentReference(): Observable<String> =
        Observable.just("https://www.bank.example/digital-banking/marketplace/marketplace-terms-of-use.html")
}
