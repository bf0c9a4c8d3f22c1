/*
 * Keeps wealth-account data such as portfolios, SMA details, account details, statements,
 * corporate actions, asset allocation, balance history and the market-data timestamp in a
 * RepositoryCache, and fetches it from WealthService. Each private fetch method calls the service,
 * maps the response with a mapper, hands the result to the cache's store consumer under a string
 * key, and subscribes on a scheduler picked for that key. The public watch and fetch methods pass
 * the same key and that fetch method to watchWithRefresh together with cacheTtl. The update
 * methods run the same fetch as a Completable, so a refresh fills the same cache entry the
 * watchers read. Every cache key is a constant prefix followed by the account id, plus the SMA id
 * or month count where those apply.
 */
package app.wealth

import analytics.AnalyticsTracker
import app.common.ModelWrapper
import app.common.RepositoryCache
import app.common.SchedulerProvider
import app.security.EncryptedRepository
import app.util.FormatUtils
import app.wealth.mapper.AssetAllocationMapper
import app.wealth.mapper.BalanceHistoryMapper
import app.wealth.mapper.BeneficiaryListMapper
import app.wealth.mapper.CorporateActionsMapper
import app.wealth.mapper.InsuranceListMapper
import app.wealth.mapper.PensionMapper
import app.wealth.mapper.PersonalMapper
import app.wealth.mapper.PortfolioMapper
import app.wealth.mapper.StatementsMapper
import app.wealth.mapper.SuperMapper
import au.com.valrevan.repository.wealth.model.Asset
import au.com.valrevan.repository.wealth.model.CorporateActions
import au.com.valrevan.repository.wealth.model.MarketUpdate
import au.com.valrevan.repository.wealth.model.Portfolio
import au.com.valrevan.repository.wealth.model.assetallocation.AssetAllocationList
import au.com.valrevan.repository.wealth.model.balancehistory.Balance
import au.com.valrevan.repository.wealth.model.balancehistory.BalanceHistory
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsBeneficiaryList
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsInsuranceList
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPension
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPersonal
import au.com.valrevan.repository.wealth.model.statements.WealthStatements
import au.com.valrevan.repository.wealth.model.superannuation.WealthDetailsSuper
import com.valrevan.service.api.wealth.WealthService
import java.util.Calendar
import java.util.Date
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The cacheTtl value is handed unchanged to every watchWithRefresh call. The analytics tracker is
 * used only when building an AssetAllocationMapper.
 */
class WealthRepository(private val wealthService: WealthService,
                       encryptedRepository: EncryptedRepository,
                       private val requestScheduler: SchedulerProvider,
                       private val cacheTtl: Long,
                       val analytics: AnalyticsTracker) : app.wealth.repo.WealthRepository {
    /**
     * This is the one cache shared by all methods, built on the encrypted repository. Watchers and
     * fetchers find the same entry only because both sides build their key with the same helper
     * and prefix.
     */
    private val repository = RepositoryCache(encryptedRepository)

    /**
     * The cache key "getSmaDetails" + accountId + smaId does not include the date. Any date passed
     * here only affects the network request, so results for different dates share one entry.
     */
    override fun watchSmaDetails(accountId: String, smaId: String, date: Date?): Observable<ModelWrapper<Portfolio>> {
        return repository.watchWithRefresh(
                Portfolio::class.java,
                buildSmaKey(accountId, smaId, WEALTH_SMA_DETAILS),
                { fetchSmaDetails(accountId, smaId, date).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    /**
     * ignoreElement drops the fetched Portfolio. The store side effect in fetchSmaDetails still
     * runs, so watchers of the same key can pick up the new value.
     */
    override fun updateSmaDetails(accountId: String, smaId: String, date: Date?): Completable {
        return fetchSmaDetails(accountId, smaId, date).ignoreElement()
    }

    /**
     * This reads under the same "showHistoryGraph" + accountId key that updateSettings writes.
     * Changing either prefix would break the link between the two methods.
     */
    override fun watchSuperFlag(accountId: String): Observable<Boolean> {
        return repository.updateValue(Boolean::class.java,
                PREF_SHOW_HISTORY_GRAPH + accountId, true)
                .subscribeOn(requestScheduler.scheduler)
    }

    /**
     * This stores the flag asynchronously under the key that watchSuperFlag reads, for example
     * "showHistoryGraphA1" for account "A1".
     */
    override fun updateSettings(accountId: String, enabled: Boolean): Completable {
        return repository.putAsync(PREF_SHOW_HISTORY_GRAPH + accountId, enabled)
                .subscribeOn(requestScheduler.scheduler)
    }

    override fun watchPortfolio(accountId: String, date: Date?): Observable<ModelWrapper<Portfolio>> {
        return repository.watchWithRefresh(
                Portfolio::class.java,
                buildKey(accountId, WEALTH_PORTFOLIO),
                { fetchPortfolio(accountId, date).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    /**
     * This narrows each emitted SMA portfolio to the one asset whose id matches assetId. The asset
     * keeps the wrapper's error field.
     */
    override fun watchSmaAsset(accountId: String, smaId: String, assetId: Long, date: Date?): Observable<ModelWrapper<Asset>> {
        return watchSmaDetails(accountId, smaId, date)
                .flatMap {
                    val result = ModelWrapper<Asset>(error = it.error)
                    // When the wrapper has no model, it emits a wrapper with only the error copied
                    // and a null model, and the stream continues.
                    val portfolio = it.model ?: return@flatMap Observable.just(result)

                    // If assetList is null, or no asset has the given id, the whole stream fails
                    // with a Throwable. It does not emit an empty wrapper.
                    portfolio.assetList
                            ?.firstOrNull { it.id == assetId }
                            ?.let { Observable.just(result.copy(model = it)) }
                            ?: Observable.error(Throwable("Can not find the asset"))
                }
    }

    /**
     * This does the same asset lookup as watchSmaAsset, but over the account-level portfolio
     * stream. Null-model and missing-asset cases behave the same way.
     */
    override fun watchAsset(accountId: String, assetId: Long, date: Date?): Observable<ModelWrapper<Asset>> {
        return watchPortfolio(accountId, date)
                .flatMap {
                    val result = ModelWrapper<Asset>(error = it.error)
                    val portfolio = it.model ?: return@flatMap Observable.just(result)

                    portfolio.assetList
                            ?.firstOrNull { it.id == assetId }
                            ?.let { Observable.just(result.copy(model = it)) }
                            ?: Observable.error(Throwable("Can not find the asset"))
                }
    }

    /**
     * portfolioId is passed in as the account id, and the date argument is left out.
     */
    override fun refreshPortfolio(portfolioId: String): Completable = updatePortfolio(portfolioId)

    /**
     * The fetched Portfolio is discarded, but it is stored under "getPortfolio" + accountId before
     * completion.
     */
    override fun updatePortfolio(accountId: String, date: Date?): Completable =
            fetchPortfolio(accountId, date)
                    .ignoreElement()

    override fun updatePension(accountId: String): Completable =
            fetchAccountDetailsPension(accountId)
                    .ignoreElement()

    override fun fetchBeneficiaries(accountId: String): Observable<ModelWrapper<WealthDetailsBeneficiaryList>> {
        return repository.watchWithRefresh(
                WealthDetailsBeneficiaryList::class.java,
                buildKey(accountId, WEALTH_DETAILS_BENEFICIARY),
                { fetchAccountDetailsBeneficiary(accountId).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    override fun updateStatements(accountId: String): Completable =
            fetchWealthAccountStatements(accountId)
                    .ignoreElement()

    override fun fetchInsurance(accountId: String): Observable<ModelWrapper<WealthDetailsInsuranceList>> {
        return repository.watchWithRefresh(
                WealthDetailsInsuranceList::class.java,
                buildKey(accountId, WEALTH_DETAILS_INSURANCE),
                { fetchAccountDetailsInsurance(accountId).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    override fun updateInsurance(accountId: String): Completable =
            fetchAccountDetailsInsurance(accountId)
                    .ignoreElement()

    override fun updateSuperDetails(accountId: String): Completable =
            fetchAccountDetailsPersonal(accountId)
                    .ignoreElement()

    override fun fetchPension(accountId: String): Observable<ModelWrapper<WealthDetailsPension>> {
        return repository.watchWithRefresh(
                WealthDetailsPension::class.java,
                buildKey(accountId, WEALTH_DETAILS_PENSION),
                { fetchAccountDetailsPension(accountId).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    override fun updateBeneficiaries(accountId: String): Completable =
            fetchAccountDetailsBeneficiary(accountId)
                    .ignoreElement()

    override fun fetchPersonal(accountId: String): Observable<ModelWrapper<WealthDetailsPersonal>> {
        return repository.watchWithRefresh(
                WealthDetailsPersonal::class.java,
                buildKey(accountId, WEALTH_DETAILS_PERSONAL),
                { fetchAccountDetailsPersonal(accountId).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    fun updateAssetAllocation(accountId: String): Completable =
            fetchAssetAllocation(accountId)
                    .ignoreElement()

    override fun fetchSuper(accountId: String): Observable<ModelWrapper<WealthDetailsSuper>> {
        return repository.watchWithRefresh(
                WealthDetailsSuper::class.java,
                buildKey(accountId, WEALTH_DETAILS_SUPER),
                { fetchAccountDetailsSuper(accountId).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    override fun updateSuper(accountId: String): Completable =
            fetchAccountDetailsSuper(accountId)
                    .ignoreElement()

    /**
     * The key is the bare constant with no account id, so every account shares one market-update
     * cache entry.
     */
    override fun watchMarketUpdates(): Observable<ModelWrapper<MarketUpdate>> {
        return repository.watchWithRefresh(
                MarketUpdate::class.java,
                WEALTH_MARKET_DATA_TIMESTAMP,
                { fetchLastMarketDataUpdated().toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    fun updateCorporateActions(accountId: String): Completable =
            fetchCorporateActions(accountId)
                    .ignoreElement()

    override fun fetchStatements(accountId: String): Observable<ModelWrapper<WealthStatements>> {
        return repository.watchWithRefresh(
                WealthStatements::class.java,
                buildKey(accountId, WEALTH_STATEMENTS),
                { fetchWealthAccountStatements(accountId).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    /**
     * The service value becomes the timestamp of a new MarketUpdate before it is stored. Using
     * subscribeOn with the per-key scheduler here takes effect ahead of the outer subscribeOn in
     * watchMarketUpdates, because the subscribeOn nearest the source decides where that source is
     * subscribed.
     */
    private fun fetchLastMarketDataUpdated(): Single<MarketUpdate> {
        return wealthService.getLastMarketDataUpdated()
                .map { MarketUpdate(timestamp = it) }
                .doOnSuccess(repository.storeConsumer(WEALTH_MARKET_DATA_TIMESTAMP))
                .subscribeOn(requestScheduler.getScheduler(WEALTH_MARKET_DATA_TIMESTAMP))
    }

    override fun fetchCorporateActions2(accountId: String): Observable<ModelWrapper<CorporateActions>> {
        return repository.watchWithRefresh(
                CorporateActions::class.java,
                buildKey(accountId, WEALTH_CORPORATE_ACTIONS),
                { fetchCorporateActions(accountId).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    override fun updateSmaAsset(accountId: String, smaId: String, date: Date?): Completable =
            updateSmaDetails(accountId, smaId, date)

    override fun fetchAssetAllocation2(accountId: String): Observable<ModelWrapper<AssetAllocationList>> {
        return repository.watchWithRefresh(
                AssetAllocationList::class.java,
                buildKey(accountId, WEALTH_ASSET_ALLOCATION),
                { fetchAssetAllocation(accountId).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    // refreshes the whole portfolio with the default date
    override fun updateAsset(accountId: String, assetId: Long, date: Date?): Completable =
            updatePortfolio(accountId)

    /**
     * The months value selects both the request range and the cache entry. Refreshing with 6
     * months does not touch the entry for 12 months.
     */
    override fun updateHistory(accountId: String, months: Int): Completable =
            fetchBalanceHistory(accountId, months)
                    .ignoreElement()

    /**
     * Each lastMonths value gets its own cache entry. For example, account "A1" with 6 months uses
     * "getWealthBalanceHistoryA16".
     */
    override fun fetchBalanceHistory2(accountId: String, lastMonths: Int): Observable<ModelWrapper<BalanceHistory>> {
        return repository.watchWithRefresh(
                BalanceHistory::class.java,
                buildBalanceHistoryKey(accountId, WEALTH_BALANCE_HISTORY, lastMonths),
                { fetchBalanceHistory(accountId, lastMonths).toObservable() },
                cacheTtl)
                .subscribeOn(requestScheduler.scheduler)
    }

    override fun updateMarketData(): Completable =
            fetchLastMarketDataUpdated()
                    .ignoreElement()

    private fun fetchAccountDetailsBeneficiary(accountId: String): Single<WealthDetailsBeneficiaryList> {
        return wealthService.getWealthDetailsBeneficiaries(accountId)
                .map { BeneficiaryListMapper.toBeneficiaryList(it) }
                .doOnSuccess(repository
                        .storeConsumer(buildKey(accountId, WEALTH_DETAILS_BENEFICIARY)))
                .subscribeOn(requestScheduler.getScheduler(buildKey(accountId, WEALTH_DETAILS_BENEFICIARY)))
    }

    private fun fetchAccountDetailsInsurance(accountId: String): Single<WealthDetailsInsuranceList> {
        return wealthService.getWealthDetailsInsurance(accountId)
                .map { InsuranceListMapper.toInsuranceList(it) }
                .doOnSuccess(repository
                        .storeConsumer(buildKey(accountId, WEALTH_DETAILS_INSURANCE)))
                .subscribeOn(requestScheduler.getScheduler(buildKey(accountId, WEALTH_DETAILS_INSURANCE)))
    }

    private fun fetchAccountDetailsPension(accountId: String): Single<WealthDetailsPension> {
        return wealthService.getWealthDetailsPension(accountId)
                .map { PensionMapper.toPension(it) }
                .doOnSuccess(repository
                        .storeConsumer(buildKey(accountId, WEALTH_DETAILS_PENSION)))
                .subscribeOn(requestScheduler.getScheduler(buildKey(accountId, WEALTH_DETAILS_PENSION)))
    }

    private fun fetchAccountDetailsPersonal(accountId: String): Single<WealthDetailsPersonal> {
        return wealthService.getWealthDetailsPersonal(accountId)
                .map { PersonalMapper.toPersonal(it) }
                .doOnSuccess(repository
                        .storeConsumer(buildKey(accountId, WEALTH_DETAILS_PERSONAL)))
                .subscribeOn(requestScheduler.getScheduler(buildKey(accountId, WEALTH_DETAILS_PERSONAL)))
    }

    private fun fetchAccountDetailsSuper(accountId: String): Single<WealthDetailsSuper> {
        return wealthService.getWealthDetailsSuper(accountId)
                .map { SuperMapper.toSuper(it) }
                .doOnSuccess(repository
                        .storeConsumer(buildKey(accountId, WEALTH_DETAILS_SUPER)))
                .subscribeOn(requestScheduler.getScheduler(buildKey(accountId, WEALTH_DETAILS_SUPER)))
    }

    private fun fetchWealthAccountStatements(accountId: String): Single<WealthStatements> {
        return wealthService.getWealthAccountStatements(accountId)
                .map { StatementsMapper.toStatements(it) }
                .doOnSuccess(repository
                        .storeConsumer(buildKey(accountId, WEALTH_STATEMENTS)))
                .subscribeOn(requestScheduler.getScheduler(buildKey(accountId, WEALTH_STATEMENTS)))
    }

    /**
     * A new AssetAllocationMapper, given the analytics tracker, is created for each successful
     * response.
     */
    private fun fetchAssetAllocation(accountId: String): Single<AssetAllocationList> {
        return wealthService.getAssetAllocation(accountId)
                .map { AssetAllocationMapper(analytics).toAssetAllocationList(it) }
                .doOnSuccess(repository
                        .storeConsumer(buildKey(accountId, WEALTH_ASSET_ALLOCATION)))
                .subscribeOn(requestScheduler.getScheduler(buildKey(accountId, WEALTH_ASSET_ALLOCATION)))
    }

    /**
     * The sort runs before doOnSuccess, so the cache always holds the portfolio with its assets
     * already ordered.
     */
    private fun fetchPortfolio(accountId: String, date: Date?): Single<Portfolio> {
        val key = buildKey(accountId, WEALTH_PORTFOLIO)
        // A null date means the current moment at the time this Single is built, not when it is
        // subscribed.
        val time = date ?: Calendar.getInstance().time
        return wealthService.getPortfolio(accountId, time)
                .map { PortfolioMapper.toPortfolio(it) }
                .sortAssets()
                .doOnSuccess(repository.storeConsumer(key))
                .subscribeOn(requestScheduler.getScheduler(key))
    }

    /**
     * This mirrors fetchPortfolio, with the SMA id added to both the request and the cache key.
     */
    private fun fetchSmaDetails(accountId: String, smaId: String, date: Date?): Single<Portfolio> {
        val key = buildSmaKey(accountId, smaId, WEALTH_SMA_DETAILS)
        val time = date ?: Calendar.getInstance().time
        return wealthService.getSmaDetails(accountId, smaId, time)
                .map { PortfolioMapper.toPortfolio(it) }
                .sortAssets()
                .doOnSuccess(repository.storeConsumer(key))
                .subscribeOn(requestScheduler.getScheduler(key))
    }

    /**
     * Assets are reordered by where their id sits in a fixed list of ids, and a copy of the
     * portfolio is returned.
     */
    fun Single<Portfolio>.sortAssets(): Single<Portfolio> {
        return this.map {
            // The position in this array sets the rank. Id 9 ranks between 5 and 6.
            val assetsOrdering = arrayOf(1L, 2L, 3L, 4L, 5L, 9L, 6L, 7L, 8L)

            // indexOf returns -1 for an id missing from the array. Such assets therefore sort
            // ahead of all listed ones.
            val sortedList = Comparator<Asset> { item1, item2 ->
                val index1 = assetsOrdering.asList().indexOf(item1.id)
                val index2 = assetsOrdering.asList().indexOf(item2.id)

                // For ids [7, 1, 9, 12], the indices are 7, 0, 5 and -1, so the result is [12, 1,
                // 9, 7]. sortedWith is stable, so assets with equal indices, such as several
                // unlisted ids, keep their incoming order.
                index1.compareTo(index2)
            }.let { comparator ->
                it.assetList.sortedWith(comparator)
            }

            // copy keeps every other Portfolio field as it is and swaps in only the sorted list.
            it.copy(assetList = sortedList)
        }
    }

    /**
     * The request range runs from lastMonths calendar months ago up to now. Entries dated now or
     * later are then removed before the result is stored.
     */
    private fun fetchBalanceHistory(accountId: String, lastMonths: Int): Single<BalanceHistory> {
        val from = Calendar.getInstance()
        val to = Calendar.getInstance()
        // Copying the time makes both ends of the range start from the same instant. Two separate
        // getInstance calls could differ by a few milliseconds.
        from.time = to.time
        // Calendar.add adjusts the day when it overflows. Going back one month from the 31st lands
        // on the last day of the shorter month.
        from.add(Calendar.MONTH, -lastMonths)
        return wealthService.getBalanceHistory(accountId, from, to)
                .map { BalanceHistoryMapper.toBalanceHistory(it) }
                .map {
                    // remove any date or time in the future
                    val now = Calendar.getInstance()
                    // Entries are collected into a new list, so the mapped list is left untouched.
                    val list = mutableListOf<Balance>()

                    it.balanceList.forEach {
                        val date = FormatUtils.parseDate(it.date)

                        // An entry is dropped when FormatUtils.parseDate returns null for its
                        // date, as well as when its date is not strictly before the current
                        // instant.
                        if (date != null && date.before(now)) {
                            list.add(it)
                        }
                    }
                    // The filtered list is what gets stored and emitted. An empty list is kept and
                    // emitted, not treated as an error.
                    it.copy(balanceList = list)
                }
                .doOnSuccess(repository.storeConsumer(
                        buildBalanceHistoryKey(accountId, WEALTH_BALANCE_HISTORY, lastMonths)))
                .subscribeOn(requestScheduler.getScheduler(
                        buildBalanceHistoryKey(accountId, WEALTH_BALANCE_HISTORY, lastMonths)))
    }

    private fun fetchCorporateActions(accountId: String): Single<CorporateActions> {
        return wealthService.getCorporateActions(accountId)
                .map { CorporateActionsMapper.toCorporateActions(it) }
                .doOnSuccess(repository
                        .storeConsumer(buildKey(accountId, WEALTH_CORPORATE_ACTIONS)))
                .subscribeOn(requestScheduler.getScheduler(buildKey(accountId, WEALTH_CORPORATE_ACTIONS)))
    }

    /**
     * The prefix comes first and there is no separator. For example, ("A1", "getPortfolio") gives
     * "getPortfolioA1".
     */
    private fun buildKey(accountId: String, key: String): String =
            key + accountId

    /**
     * For example, ("A1", "S2", "getSmaDetails") gives "getSmaDetailsA1S2".
     */
    private fun buildSmaKey(accountId: String, smaId: String, key: String): String =
            key + accountId + smaId

    /**
     * The month count is appended after the account key. For example, account "A1" with 12 months
     * gives "getWealthBalanceHistoryA112".
     */
    private fun buildBalanceHistoryKey(accountId: String, key: String, months: Int): String =
            buildKey(accountId, key) + months

    /**
     * These strings are used as cache-key prefixes and, through getScheduler, to pick schedulers.
     * Each prefix must stay unique, or two kinds of data would share one entry.
     */
    companion object {
        private const val PREF_SHOW_HISTORY_GRAPH = "showHistoryGraph"
        private const val WEALTH_SMA_DETAILS = "getSmaDetails"
        private const val WEALTH_PORTFOLIO = "getPortfolio"
        private const val WEALTH_DETAILS_BENEFICIARY = "getWealthAccountDetailsBeneficiary"
        private const val WEALTH_DETAILS_INSURANCE = "getWealthAccountDetailsInsurance"
        private const val WEALTH_DETAILS_PENSION = "getWealthAccountDetailsPension"
        private const val WEALTH_DETAILS_PERSONAL = "getWealthAccountDetailsPersonal"
        private const val WEALTH_DETAILS_SUPER = "getWealthAccountDetailsSuper"
        private const val WEALTH_MARKET_DATA_TIMESTAMP = "getMarketDataTimestamp"
        private const val WEALTH_STATEMENTS = "getWealthAccountStatements"
        private const val WEALTH_CORPORATE_ACTIONS = "getCorporateActions"
        private const val WEALTH_ASSET_ALLOCATION = "getAssetAllocation"
        private const val WEALTH_BALANCE_HISTORY = "getWealthBalanceHistory"
    }
}
