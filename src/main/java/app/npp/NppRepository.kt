/*
 * Supplies PayID data by combining the account list, the user's PayIDs, availability checks for
 * PayIDs whose status is UNKNOWN, eligible accounts and PayID name suggestions. Each remote fetch
 * maps service DTOs through the small mapper objects in this package and stores its model in
 * cacheRepository under a string key. The watch methods read those same keys through
 * watchWithRefresh, using cacheTimeout. buildPayIdData merges the latest values into one sorted
 * PayIdData. Status overrides saved through cachedStatusNpp are applied on every PayID list read,
 * and register and update calls go to NppService with an NPP MFA action attached.
 */
package app.npp

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.disclaimer.model.Disclaimers
import au.com.valrevan.repository.disclaimer.model.NppRegistrationDisclaimer
import au.com.valrevan.repository.npp.model.CreatePayIdData
import au.com.valrevan.repository.npp.model.NppAccountListModel
import au.com.valrevan.repository.npp.model.NppImportantInfo
import au.com.valrevan.repository.npp.model.NppImportantInfoFirebase
import au.com.valrevan.repository.npp.model.PayId
import au.com.valrevan.repository.npp.model.PayIdAccountData
import au.com.valrevan.repository.npp.model.PayIdAvailabilityListModel
import au.com.valrevan.repository.npp.model.PayIdData
import au.com.valrevan.repository.npp.model.PayIdListModel
import au.com.valrevan.repository.npp.model.PayIdNamesSuggestionListModel
import au.com.valrevan.repository.npp.model.canClose
import au.com.valrevan.repository.npp.model.canCreate
import au.com.valrevan.repository.npp.model.canTransfer

import com.valrevan.service.api.ServiceErrorHandler
import com.valrevan.service.api.npp.NppService
import com.valrevan.service.api.npp.model.PayIdAvailabilityRequestDto
import com.valrevan.service.api.npp.model.RegisterNppResponseDto
import com.valrevan.service.api.npp.model.UpdateNppResponseDto

import analytics.AnalyticsTracker
import timber.log.Timber
import app.common.CachedResponse
import com.valrevan.service.api.exception.MacServiceThrowable
import app.common.ModelWrapper
import app.common.PreferenceStore2
import app.common.RepositoryCache
import app.common.RequestCache
import app.common.SchedulerProvider
import app.common.StateSource
import app.common.isUpToDate
import app.security.EncryptedRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.Singles
import app.reactive.toSingle
import option.Option
import option.option
import accounts.AccountRepository
import accounts.AccountFinder.findByResourceId
import app.mfa.attachMfaAction
import app.npp.transform.PayIdAvailabilityTransformer

import java.util.concurrent.TimeUnit

/**
 * cacheTimeout is passed unchanged to every watchWithRefresh call and to isUpToDate.
 * featureFlagNameNpp, disclaimerPinKey and nppImportantInfoKey are only lookup keys for
 * featureFlagManager and remoteConfigProvider.
 */
class NppRepository(
    private val nppService: NppService,
    private val accountsRepository: AccountRepository,
    private val encryptedRepository: EncryptedRepository,
    private val cacheTimeout: Long,
    private val requestScheduler: SchedulerProvider,
    private val analytics: AnalyticsTracker,
    internal val nppErrorHandler: ServiceErrorHandler,
    private val remoteConfigProvider: PreferenceStore2,
    private val featureFlagManager: StateSource,
    private val featureFlagNameNpp: String,
    private val cachedStatusNpp: PayIdHotFixStore,
    private val clusterRequest: RequestCache,
    private val disclaimerPinKey: String,
    private val nppImportantInfoKey: String,

    ) : PayIdRepository {

    /**
     * This is internal so that PayIdAvailabilityMapper and PayIdAvailabilityErrorMapper can reuse
     * its conversion and its error-status values.
     */
    internal val payIdMapper: PayIdAvailabilityTransformer = PayIdAvailabilityTransformer()
    /**
     * Every fetch stores its model here under the key its watch method reads, so data fetched by
     * refreshPayIds lands where the watchers look it up.
     */
    private val cacheRepository = RepositoryCache(encryptedRepository)

    // Sorted by status, then by PayId type, then by PayId value.
    private val payIdComparator: Comparator<PayIdAccountData> =
        PayIdValueComparator(PayIdTypeComparator(PayIdStatusComparator()))

    fun getCacheRepository(): RepositoryCache = cacheRepository

    /**
     * Merges the latest results into one PayIdData. When the PayID list has no model, the result
     * has no entries and carries the PayID list error. Otherwise each PayId becomes a
     * PayIdAccountData with its capability flags and linked account, and the list is sorted by
     * payIdComparator.
     */
    private fun buildPayIdData(
        eligibleAccounts: ModelWrapper<NppAccountListModel>,
        payIds: ModelWrapper<PayIdListModel>,
        payIdAvailabilityMap: ModelWrapper<PayIdAvailabilityListModel>,
        payIdNameSuggestionList: ModelWrapper<PayIdNamesSuggestionListModel>,
        accountList: AccountList
    ): PayIdData {
        // This stays null, not false, while eligible accounts have no model.
        val hasEligibleAccounts = eligibleAccounts.model?.list?.isNotEmpty()
        val hasPayIdNames = payIdNameSuggestionList.model?.list?.isNotEmpty() ?: false

        val payIdAccounts = payIds.model?.list?.map { payId ->

            val refreshedPayId = payId.let {
                // An UNKNOWN status is replaced by the status of the availability entry with the
                // same id. For example, an UNKNOWN PayId "a" with an availability entry for "a"
                // marked AVAILABLE is treated as AVAILABLE from here on. Any other status is kept
                // even when a matching availability entry exists.
                val shouldRefresh = payIdAvailabilityMap.model?.list?.firstOrNull { availability -> availability.payId == payId.id }
                if (payId.status.status == "UNKNOWN" && shouldRefresh != null)
                    payId.copy(status = shouldRefresh.status)
                else payId
            }

            // Adding needs all three conditions: the status allows creation, at least one name
            // suggestion exists, and at least one eligible account exists. A missing model counts
            // as empty.
            val canAdd = refreshedPayId.canCreate() &&
                hasPayIdNames &&
                (eligibleAccounts.model?.list?.isNotEmpty() ?: false)

            val canClose = refreshedPayId.canClose()
            val canTransfer = refreshedPayId.canTransfer()
            val isActionable = isPayIdActionable(refreshedPayId, payIds, eligibleAccounts, payIdNameSuggestionList, payIdAvailabilityMap)
            // This is null when no account matches linkedResourceId, and name is then null as
            // well.
            val account = findByResourceId(accountList, refreshedPayId.linkedResourceId)

            PayIdAccountData(
                payId = refreshedPayId,
                account = account,
                name = account?.accountName,
                canClose = canClose,
                canTransfer = canTransfer,
                canAdd = canAdd,
                isActionable = isActionable
            )
        }?.sortedWith(payIdComparator)

        // Only this branch copies payIds.error, and it falls back to an empty name list, whereas
        // the other branch passes the suggestion list as it is, which may be null.
        return if (payIdAccounts == null) {
            PayIdData(
                payIdAccounts = emptyList(),
                loaded = true,
                existingPayIdNames = payIdNameSuggestionList.model?.list ?: emptyList(),
                error = payIds.error,
                canAddPayId = hasPayIdNames,
                hasEligibleAccounts = hasEligibleAccounts
            )
        } else {
            // The rate-limit flag is true only when the availability model sets
            // isTooManyRequestError, as PayIdAvailabilityErrorMapper does.
            PayIdData(
                payIdAccounts = payIdAccounts,
                loaded = true,
                existingPayIdNames = payIdNameSuggestionList.model?.list,
                isTooManyRequestError = payIdAvailabilityMap.model?.isTooManyRequestError == true,
                canAddPayId = hasPayIdNames,
                hasEligibleAccounts = hasEligibleAccounts
            )
        }
    }

    /**
     * Fetches eligible accounts, drops entries that fail to convert, wraps them and stores the
     * model under the key before emitting it. runCached uses the same key, and the request runs on
     * the io scheduler.
     */
    private fun watchEligibleAccountsFor(eligibleAccount: String = FETCH_ELIGIBLE_ACCOUNTS): Observable<NppAccountListModel> =
        clusterRequest.runCached(eligibleAccount) {
            nppService.getNppEligibleAccounts()
                .flatMap(NppAccountsMapper)
                .map(NppAccountListModelMapper)
                .doOnSuccess(cacheRepository.storeConsumer(eligibleAccount))
                .subscribeOn(requestScheduler.ioScheduler)
                .toObservable()
        }

    /**
     * Uses the same pipeline for the PayID list: each DTO goes through PayIdListMapper, the result
     * is wrapped, then stored under payIdKey and emitted.
     */
    private fun fetchPayIdsFor(payIdKey: String = FETCH_PAY_IDS_V2): Observable<PayIdListModel> {
        return clusterRequest.runCached(payIdKey) {
            nppService.getPayIds()
                .flatMap(PayIdListMapper)
                .map(PayIdListModelMapper)
                .doOnSuccess(cacheRepository.storeConsumer(payIdKey))
                .subscribeOn(requestScheduler.ioScheduler)
                .toObservable()
        }
    }

    /**
     * A failed request does not fail this stream. onErrorResumeNext replaces the failure with one
     * error-status entry per requested PayId. Because doOnSuccess comes after it, that fallback is
     * cached under the key just like a real answer.
     */
    private fun fetchPayIdAvailabilityFor(payIdList: List<PayId>): Observable<PayIdAvailabilityListModel> {
        val key = buildPayIdAvailabilityKey(payIdList)
        val requestList = payIdList.map { PayIdAvailabilityRequestDto(it.id, it.type) }
        return clusterRequest.runCached(key) {
            nppService.checkPayIdAvailability(requestList)
                .flatMap(PayIdAvailabilityMapper(this@NppRepository))
                .map(PayIdAvailabilityListModelMapper)
                .onErrorResumeNext(PayIdAvailabilityErrorMapper(payIdList, this@NppRepository))
                .doOnSuccess(cacheRepository.storeConsumer(key))
                .subscribeOn(requestScheduler.ioScheduler)
                .toObservable()
        }
    }

    /**
     * Both runCached and the cache store use payIdNamesKey, so a null name and each distinct name
     * get separate entries.
     */
    private fun fetchPayIdNamesFor(payIdName: String? = null): Observable<PayIdNamesSuggestionListModel> {
        return clusterRequest.runCached(payIdNamesKey(payIdName)) {
            nppService.getPayIdNames(payIdName)
                .map(PayIdNamesListModelMapper)
                .doOnSuccess(cacheRepository.storeConsumer(payIdNamesKey(payIdName)))
                .subscribeOn(requestScheduler.ioScheduler)
                .toObservable()
        }
    }

    private fun loadNppImportantInfoFirebase(): NppImportantInfoFirebase {
        // The !! throws when remote config has no value for nppImportantInfoKey.
        // watchImportantInfo calls this inside fromCallable, so the exception becomes an error of
        // that Single.
        return remoteConfigProvider.get(NppImportantInfoFirebase::class.java, nppImportantInfoKey)!!
    }

    /**
     * Unlike the important-info load, any exception while reading the disclaimers is logged and
     * leaves disclaimer null before it is passed to option.
     */
    private fun loadNppRegistrationDisclaimer(): Option<NppRegistrationDisclaimer> {
        var disclaimer: NppRegistrationDisclaimer? = null
        try {
            disclaimer = remoteConfigProvider.get<Disclaimers>(Disclaimers::class.java, disclaimerPinKey)?.nppRegistration
        } catch (e: Exception) {
            Timber.e(e)
        }
        return option(disclaimer)
    }

    /**
     * The ids are sorted before joining, so the same set of PayIds always gives the same key. For
     * example, ids "b" and "a" give "checkPayIdAvailabilitya-b" in either order.
     */
    private fun buildPayIdAvailabilityKey(list: List<PayId>) =
        "$FETCH_PAY_ID_AVAILABILITY${list.map { payId -> payId.id }.sorted().joinToString("-")}"

    /**
     * A name "x" gives "getPayIdNames_x", and null gives the plain "getPayIdNames" key.
     */
    private fun payIdNamesKey(name: String?) = name?.let { "getPayIdNames_$name" } ?: FETCH_PAY_ID_NAMES

    /**
     * When a model is present, the result is that model's isUpToDate(cacheTimeout). With no model,
     * the result is true only when the wrapper holds an error.
     */
    fun <T : CachedResponse> ModelWrapper<out T>.isLoadingOrFailed(): Boolean =
        model?.isUpToDate(cacheTimeout) ?: (error != null)

    // Whether the PayId's status can be acted on, given the state of the data that action depends on.
    private fun isPayIdActionable(
        payId: PayId,
        payIds: ModelWrapper<PayIdListModel>,
        eligibleAccounts: ModelWrapper<NppAccountListModel>,
        payIdNameSuggestionList: ModelWrapper<PayIdNamesSuggestionListModel>,
        payIdAvailabilityMap: ModelWrapper<PayIdAvailabilityListModel>
    ): Boolean =
        when (payId.status.status) {
            "DEREG" -> {
                // DEREG, PORT, PORTPEND, ERROR, REGPEND, REG and DEREGPEND depend only on the
                // PayID list. Any status not named in this when returns false.
                !payIds.isLoadingOrFailed()
            }
            "PORT" -> {
                !payIds.isLoadingOrFailed()
            }
            "PORTPEND" -> {
                !payIds.isLoadingOrFailed()
            }
            "ERROR" -> {
                !payIds.isLoadingOrFailed()

            }
            "AVAILABLE" -> {
                // AVAILABLE also checks eligible accounts and name suggestions, the same inputs
                // that canAdd uses.
                !payIds.isLoadingOrFailed() && !eligibleAccounts.isLoadingOrFailed() && !payIdNameSuggestionList.isLoadingOrFailed()

            }
            "REGPEND" -> {
                !payIds.isLoadingOrFailed()

            }
            "REG" -> {
                !payIds.isLoadingOrFailed()

            }
            "DEREGPEND" -> {
                !payIds.isLoadingOrFailed()

            }
            "UNKNOWN" -> {
                // UNKNOWN and NOTAVAILABLE also look at the availability wrapper, which is the
                // data that refines an UNKNOWN status in buildPayIdData.
                !payIds.isLoadingOrFailed() && payIdAvailabilityMap.isLoadingOrFailed()

            }
            "NOTAVAILABLE" -> {
                !payIds.isLoadingOrFailed() && payIdAvailabilityMap.isLoadingOrFailed()

            }
            else -> false
        }

    /**
     * Returns the accounts that are both in accountList and NPP-eligible, matched by resourceId
     * and kept in the eligible list's order. An eligible account with no matching account is
     * skipped, a missing account list gives an empty result, and only the eligible accounts' error
     * is carried over.
     */
    private fun combineAccountList(
        accountList: ModelWrapper<AccountList>,
        eligibleAccounts: ModelWrapper<NppAccountListModel>
    ): ModelWrapper<AccountList> {
        val list = arrayListOf<Account>()
        eligibleAccounts.model?.list?.forEach { nppAccount ->
            accountList.model?.let {
                findByResourceId(it, nppAccount.resourceId)?.let {
                    list.add(it)
                }
            }
        }
        return ModelWrapper(AccountList(list), eligibleAccounts.error)
    }

    /**
     * Unpacks the PayId/availability pair and substitutes an empty AccountList while the account
     * list has no model.
     */
    private fun combinePayIdData(
        accountList: ModelWrapper<AccountList>,
        pairPayIdsToAvailability: Pair<ModelWrapper<PayIdListModel>, ModelWrapper<PayIdAvailabilityListModel>>,
        eligibleAccounts: ModelWrapper<NppAccountListModel>,
        payIdNameSuggestionList: ModelWrapper<PayIdNamesSuggestionListModel>
    ): PayIdData {
        return buildPayIdData(
            eligibleAccounts,
            pairPayIdsToAvailability.first,
            pairPayIdsToAvailability.second,
            payIdNameSuggestionList,
            accountList.model ?: AccountList()
        )
    }

    override fun watchPayIdNameSuggestionList(name: String?): Observable<ModelWrapper<PayIdNamesSuggestionListModel>> {
        val key = payIdNamesKey(name)
        return cacheRepository.watchWithRefresh(PayIdNamesSuggestionListModel::class.java, key, { fetchPayIdNamesFor(name) }, cacheTimeout)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * combineLatest emits only after all four sources have emitted once, and then again whenever
     * any of them emits. So each new account list, PayID list, availability result, eligible list
     * or suggestion list rebuilds the whole PayIdData.
     */
    override fun watchPayIdData(): Observable<PayIdData> {
        val accounts = accountsRepository.observeAccountList()

        // PayIdListEquality compares only the lists. An emission whose list equals the previous
        // one is therefore dropped even if its error changed, and it does not restart the
        // availability watch below.
        val payIdListDistinctByModel = watchPayIdList().distinctUntilChanged(PayIdListEquality)

        // switchMap drops the previous list's availability watch when a new list arrives. Only
        // UNKNOWN PayIds are checked: a list with one REG and two UNKNOWN PayIds watches
        // availability for just the two UNKNOWN ones. A list with no UNKNOWN PayIds is paired with
        // an empty availability model.
        val payIdAvailabilityList: Observable<Pair<ModelWrapper<PayIdListModel>, ModelWrapper<PayIdAvailabilityListModel>>> =
            payIdListDistinctByModel.switchMap { payIdModel ->
                payIdModel.model?.list
                    ?.filter {
                        it.status.status == "UNKNOWN"
                    }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { payIdsList ->
                        watchPayIdAvailabilityList(payIdsList)
                            .map(PairPayIdsToAvailability(payIdModel))
                    }
                    ?: Observable.just(payIdModel to ModelWrapper(PayIdAvailabilityListModel()))
            }

        return Observable.combineLatest(
            accounts,
            payIdAvailabilityList,
            watchEligibleAccounts(),
            watchPayIdNameSuggestionList()
        ) { accountList, pairPayIdsToAvailability, eligibleAccounts, payIdNameSuggestionList ->
            combinePayIdData(accountList, pairPayIdsToAvailability, eligibleAccounts, payIdNameSuggestionList)
        }.subscribeOn(requestScheduler.ioScheduler)


    }

    /**
     * The sorted-id key means callers watching the same set of PayIds in any order use one cache
     * entry.
     */
    fun watchPayIdAvailabilityList(payIdList: List<PayId>): Observable<ModelWrapper<PayIdAvailabilityListModel>> {
        val key = buildPayIdAvailabilityKey(payIdList)
        return cacheRepository.watchWithRefresh(
            PayIdAvailabilityListModel::class.java,
            key,
            { fetchPayIdAvailabilityFor(payIdList) },
            cacheTimeout
        ).subscribeOn(requestScheduler.ioScheduler)
    }

    private fun watchEligibleAccounts(): Observable<ModelWrapper<NppAccountListModel>> =
        cacheRepository.watchWithRefresh(NppAccountListModel::class.java, FETCH_ELIGIBLE_ACCOUNTS, {
            watchEligibleAccountsFor(FETCH_ELIGIBLE_ACCOUNTS)
        }, cacheTimeout).subscribeOn(requestScheduler.ioScheduler)

    /**
     * Each PayId in every PayID list read goes through cachedStatusNpp.applyOverride, so the
     * overrides saved by updatePayIdStatus and deletePayId are applied here. A wrapper with no
     * model stays without one, because model?.copy yields null.
     */
    fun watchPayIdList(): Observable<ModelWrapper<PayIdListModel>> =
        cacheRepository.watchWithRefresh(PayIdListModel::class.java, FETCH_PAY_IDS_V2, {
            fetchPayIdsFor(FETCH_PAY_IDS_V2)
        }, cacheTimeout)
            .map {
                it.copy(model = it.model?.copy(list = it.model?.list?.map { payId -> cachedStatusNpp.applyOverride(payId) } ?: emptyList()))
            }.subscribeOn(requestScheduler.ioScheduler)

    /**
     * Forces fresh fetches of PayIDs, eligible accounts and name suggestions. The values are
     * discarded; the useful work is the caching done inside each fetch. Eligible-account and name
     * failures become empty models, and availability failures are already absorbed by
     * fetchPayIdAvailabilityFor, so only a PayID list failure fails the Completable.
     */
    override fun refreshPayIds(): Completable =
        Single.zip(
            fetchPayIdsFor().firstOrError()
                .flatMap { payIdListModel ->
                    payIdListModel.list.filter { it.status.status == "UNKNOWN" }.takeIf { it.isNotEmpty() }?.let {
                        // ReturnPayIdListModel drops the availability result, so this step waits
                        // for the check and its caching but still yields the PayID list.
                        fetchPayIdAvailabilityFor(it)
                            .map(ReturnPayIdListModel(payIdListModel))
                            .firstOrError()
                    } ?: Single.just(payIdListModel)
                },
            watchEligibleAccountsFor().firstOrError().onErrorReturn { NppAccountListModel() },
            fetchPayIdNamesFor().firstOrError().onErrorReturn { PayIdNamesSuggestionListModel() },
            Function3<PayIdListModel, NppAccountListModel, PayIdNamesSuggestionListModel, Boolean> { _, _, _ -> true })
            .ignoreElement()

    override fun setLoading(on: Boolean) {
        encryptedRepository.putValue(NPP_FIRST_TIME_REGISTRATION_KEY, on)
    }

    /**
     * defer reads the feature flag when the Single is subscribed, not when this method is called.
     */
    override fun watchPayIdRegistered(): Single<Boolean> =
        Single.defer { featureFlagManager.isAllowed(featureFlagNameNpp).toSingle() }.subscribeOn(requestScheduler.ioScheduler)

    /**
     * Polls refreshPayIds every 2000 ms starting at once, with errors swallowed and no items
     * emitted, while watching PayIdData for the given id in one of the given statuses. The first
     * match emits true. If no match arrives before the 10000 ms timer, the stream completes and
     * first(false) gives false, after at most about five refreshes.
     */
    override fun watchPayIdAvailability(payId: String, vararg status: String): Single<Boolean> =
        Observable.merge(
            Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS)
                .flatMap { refreshPayIds().onErrorComplete().toObservable<Boolean>() },
            watchPayIdData().filter(HasMatchingPayIdStatus(payId, status)).map(AlwaysTrueFilter)
        )
            .takeUntil(Observable.timer(10000L, TimeUnit.MILLISECONDS))
            .first(false)

    /**
     * Passes REG, DEREGPEND, PORTPEND and REGPEND, the linked resource id and an override status
     * to saveOverride. The override status is PORTPEND when remove is true and DEREGPEND
     * otherwise. watchPayIdList applies the override on later reads.
     */
    override fun updatePayIdStatus(payId: PayId, remove: Boolean): Unit =
        cachedStatusNpp.saveOverride(payId.id, listOf("REG", "DEREGPEND", "PORTPEND", "REGPEND"), if (remove) "PORTPEND" else "DEREGPEND", payId.linkedResourceId)

    /**
     * Emits only the eligible accounts from the account list, recomputed by combineAccountList
     * whenever either source emits.
     */
    override fun watchAccountList(): Observable<ModelWrapper<AccountList>> {
        return Observable.combineLatest(
            accountsRepository.observeAccountList(),
            watchEligibleAccounts(),
            ::combineAccountList
        ).subscribeOn(requestScheduler.ioScheduler)
    }

    companion object {
        private const val FETCH_PAY_ID_NAMES = "getPayIdNames"
        private const val FETCH_ELIGIBLE_ACCOUNTS = "getNppEligibleAccounts"
        private const val FETCH_PAY_ID_AVAILABILITY = "checkPayIdAvailability"
        private const val FETCH_PAY_IDS_V2 = "getPayIdsV2"
        /**
         * setLoading and isRegistered share this key; the other four constants are request and
         * cache keys.
         */
        private const val NPP_FIRST_TIME_REGISTRATION_KEY = "NppOnboardingSeen"
    }

    /**
     * Each required value is checked in turn. A missing PayId id, or a blank or missing account
     * resource id, account name or PayID name, returns a failed Single with MacServiceThrowable
     * before any request is made. The return statements inside let leave registerPayId itself,
     * because let is inline.
     */
    override fun registerPayId(createPayIdData: CreatePayIdData, accessToken: String?): Single<RegisterNppResponseDto> {
        return createPayIdData.payId?.id?.let { payId ->

            val resourceId = createPayIdData.account?.resourceId?.takeUnless { it.isBlank() }
                ?: return Single.error(MacServiceThrowable("Account resource Id can not be found"))

            val accountName = createPayIdData.account?.accountName?.takeUnless { it.isBlank() }
                ?: return Single.error(MacServiceThrowable("Account name can not be null"))

            val payIdName = createPayIdData.payIdName?.takeUnless { it.isBlank() }
                ?: return Single.error(MacServiceThrowable("PayId name can not be null"))

            // createPayIdData.payId is non-null here because its id was read above. This local
            // nppService holds the request Single and shadows the field of the same name.
            val nppService = nppService.createPayId(payId, createPayIdData.payId!!.type, resourceId, accountName, payIdName, accessToken)

            nppService.attachMfaAction("NPP").subscribeOn(requestScheduler.ioScheduler)

        } ?: Single.error(MacServiceThrowable("PayID can not be found"))
    }

    /**
     * There are no local checks here; the arguments go to the service as given, with the same NPP
     * MFA action as registration.
     */
    override fun updatePayId(encryptedPayId: String, payIdType: String, resourceId: String, isNewPayIdSet: Boolean, accessToken: String?): Single<UpdateNppResponseDto> {
        return nppService.updatePayId(encryptedPayId, payIdType, resourceId, isNewPayIdSet, accessToken)
            .attachMfaAction("NPP")
            .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Both remote-config reads run inside fromCallable on the io scheduler. A missing
     * important-info value fails the zip, while a disclaimer read failure is already handled in
     * loadNppRegistrationDisclaimer.
     */
    override fun watchImportantInfo(): Single<NppImportantInfo> =
        Singles.zip(
            Single.fromCallable { loadNppImportantInfoFirebase() },
            Single.fromCallable { loadNppRegistrationDisclaimer() }
        ).map(NppImportantInfoZipper).subscribeOn(requestScheduler.ioScheduler)

    /**
     * The stored flag defaults to false and is negated here, so this returns true until
     * setLoading(true) is called and false afterwards.
     */
    override fun isRegistered(): Boolean =
        encryptedRepository.getOrDefault(Boolean::class.java, NPP_FIRST_TIME_REGISTRATION_KEY, false).not()

    /**
     * Passes UNKNOWN and AVAILABLE with the override status REGPEND to saveOverride;
     * watchPayIdList applies the override on later reads.
     */
    override fun deletePayId(payId: PayId) {
        cachedStatusNpp.saveOverride(payId.id, listOf("UNKNOWN", "AVAILABLE"), "REGPEND", payId.linkedResourceId)
    }

}
