/*
 * Loads the user's accounts and facilities from the accounts service, keeps them in a shared cache
 * under fixed keys, and answers most account, payment and direct-debit queries from that cached
 * list. The list endpoint is reached only through fetchAccountsAndFacilitiesList, which runs under
 * the request cache for KEY_ACCOUNTS, can merge per-account position requests into the same
 * result, and then hands off to storeAccountsAndFacilities. That step writes the cache and signals
 * the two subjects that callers observe. Responses fetched per account or customer are cached
 * under prefixed keys registered as dependents of KEY_ACCOUNTS. Service writes end in
 * invalidateAccounts, so the next read fetches the list again.
 */
package accounts

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountData
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.QuickBalanceAccountList
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponseDto
import com.valrevan.service.api.account.model.AccountCollateral
import com.valrevan.service.api.account.model.AccountDtoWrapper
import com.valrevan.service.api.exception.MacServiceThrowable
import account.mapping.AccountMapper
import account.mapping.ActionState
import account.preferences.AccountPreferencesSource
import account.preferences.AccountPreferencesStore
import app.common.AppException
import app.common.ModelWrapper
import app.exceptions.MessageException
import app.exceptions.ServiceUnavailableException
import app.exceptions.UnauthorisedException
import app.reactive.toSingle
import app.util.observableError
import timber.log.Timber
import option.Option
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import reasons.CancelReasons
import app.auth.PushTokenStore
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ItemDependencies
import app.cache.ReactiveCache
import app.common.PreferenceStore2
import app.common.RequestCache
import app.common.SchedulerProvider
import app.common.StateSource
import app.payments.FavoriteAccountsRepository
import app.payments2.PaymentPermissionGate
import app.preference.PreferenceRepository
import app.security.EncryptedRepository
import account.mapping.ApplicationListMapper
import account.mapping.InterestBalanceMapper
import account.mapping.InterestRatesMapper
import account.mapping.RepaymentMapper
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.AccountSummaries
import au.com.valrevan.repository.accounts.model.ApplicationList
import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.accounts.model.InterestBalance
import au.com.valrevan.repository.accounts.model.InterestRates
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.repository.accounts.model.Position
import au.com.valrevan.repository.accounts.model.WrapperFetchAccount
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.permissions.model.PaymentPermission
import com.valrevan.service.api.account.AccountsService
import com.valrevan.service.api.account.AccountsService.Companion.PARAMETER_POSITION
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_BOS
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_CAR_LOAN
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_CASH
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_CORE_CASH
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_CREDIT_CARD
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_MORTGAGE
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_MOT
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_SAVINGS
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_TERM_DEPOSIT
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_TRANSACTION
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_WEALTH_INVESTMENT
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_WEALTH_PENSION
import com.valrevan.service.api.account.AccountsService.Companion.PRODUCT_WEALTH_SUPER
import com.valrevan.service.api.account.model.AccountFees
import com.valrevan.service.api.account.model.CloseAccountRequestDto
import com.valrevan.service.api.account.model.CloseAccountResponse
import com.valrevan.service.api.account.model.DirectDebitDto
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import com.valrevan.service.api.account.model.UpdateTermDepositMaturityFormDto
import com.valrevan.service.api.npp.model.PayIdListDto
import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto
import com.valrevan.service.api.preference.model.AccountOrderListDto
import com.valrevan.service.api.preference.model.ExternalAssetsLiabilitiesWrapperDto
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import time.Clock

/**
 * Repository over the accounts service. maxAge is the freshness limit handed to watchFresh.
 * optimiseRefreshFlag and parallelLoadKey are the keys read from featureFlagManager and
 * remoteConfig, and embedParameters is sent with the list request and with full single-account
 * requests.
 */
class AccountRepositoryImpl(
        private val accountsService: AccountsService,
        private val permissionsRepository: PaymentPermissionGate,
        private val preferencesModel: PreferenceRepository,
        private val encryptedRepository: EncryptedRepository,
        private val systemTimeProvider: Clock,
        private val paymentPreferenceModel: FavoriteAccountsRepository,
        private val cache: Cache,
        private val cacheDependencyManager: DependencyRegistry,
        private val clusterRequest: RequestCache,
        private val requestScheduler: SchedulerProvider,
        private val userProperties: PushTokenStore,
        private val maxAge: Long,
        private val remoteConfig: PreferenceStore2,
        private val featureFlagManager: StateSource,
        private val optimiseRefreshFlag: String,
        private val parallelLoadKey: String,
        private val embedParameters: ArrayList<String>
) : AccountRepository {

    /**
     * Wraps the same cache instance, so its watchOptional, watchRaw and watchFresh calls read the
     * entries that cache.put writes elsewhere in this class.
     */
    private val responseCache = ReactiveCache(cache)
    /**
     * Starts false and, in this class, only ever receives true, from each successful store.
     * Through the distinctUntilChanged in observeAccountsLoaded a subscriber sees at most the
     * change from false to true, and it receives the latest value when it subscribes.
     */
    private val accountsLoaded: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Has no initial or replayed value. It gets true after each stored list and false when a list
     * fetch fails, so only subscribers present at that moment see the outcome.
     */
    private val accountsRefreshed: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Built on the injected preference repository. In this class it is used only to save the
     * account order in updateAccountList.
     */
    private val accountPreferences: AccountPreferencesSource = AccountPreferencesStore(preferencesModel)

    /**
     * Registering in the constructor puts the dependency in place before any fetch or write calls
     * invalidate(KEY_ACCOUNTS).
     */
    init {
        // Anything cached per account goes stale together with the account list.
        cacheDependencyManager.register(ItemDependencies.Builder(KEY_ACCOUNTS).addDependency(KEY_SUMMARIES)
                .addDependency(KEY_CLOSURE).addDependency(KEY_COLLATERAL).addDependency(KEY_INTEREST)
                .addDependency(KEY_REPAYMENTS).build())
    }

    // Accounts and facilities

    internal fun fetchAccountsAndFacilitiesList(): Maybe<Pair<AccountList, FacilityList>> =
            clusterRequest.runSingleCached(KEY_ACCOUNTS) {
                // Every stream below emits this same wrapper instance: the list mapping, each
                // position update, and the error fallback of a position request. The final result
                // is therefore read from its accumulated state and not from any single emission.
                val wrapper = WrapperFetchAccount()
                // Asks for every product type in PRODUCTS in one request, with the injected embed
                // parameters.
                val listFetch = accountsService.getAccountsAndFacilities(PRODUCTS, embedParameters)
                        .flatMap(WrapperToFetchAccount(wrapper)).toObservable()
                // Read straight from the cache before this fetch stores anything. On a first load
                // it is null, so no side requests run whatever the remote flag says.
                val cached = cache[AccountList::class.java, KEY_ACCOUNTS]
                // With parallel loading on, the positions of the accounts already known are fetched
                // beside the list and the newer ones win.
                val sideFetch = if (remoteConfig[Boolean::class.java, parallelLoadKey] == true && cached != null) {
                    // Sends one position-only request per account already cached, all running
                    // concurrently under flatMapSingle. A failed request emits the wrapper
                    // unchanged, so it cannot fail the whole load. For example, three cached
                    // accounts add three requests beside the list call.
                    Observable.fromIterable(cached.all).flatMapSingle { account ->
                        accountsService.getAccount(listOf(PARAMETER_POSITION), account.id)
                                .flatMap(SingleAccountFromWrapper).map(UpdateWithAccount(wrapper))
                                .onErrorReturnItem(wrapper)
                    }
                } else {
                    // An empty side stream lets the merge complete as soon as the list request
                    // completes.
                    Observable.empty()
                }
                // The merge emits the wrapper once for the list and once per side request.
                // lastOrError keeps the last emission that passes IsWrapperReady and fails with
                // NoSuchElementException when none passes. That error reaches the doOnError below
                // and pushes false to accountsRefreshed.
                Observable.merge(listFetch, sideFetch)
                        .filter(IsWrapperReady).lastOrError()
                        .doOnSuccess(MergeSideAccounts(wrapper))
                        .map(AccountAndFacilityPair)
            }.doOnSuccess { storeAccountsAndFacilities(it.first, it.second) }
                    .doOnError { accountsRefreshed.onNext(false) }
                    .toMaybe()

    /**
     * Invalidates the dependents before writing the new list, so per-account responses stored
     * against the old list are not read with the new one. The subjects fire last, so a subscriber
     * that reacts by reading the cache finds the new list and facilities.
     */
    private fun storeAccountsAndFacilities(accountList: AccountList, facilityList: FacilityList) {
        cacheDependencyManager.invalidate(KEY_ACCOUNTS)
        cache.put(KEY_ACCOUNTS, accountList)
        cache.put(KEY_FACILITIES, facilityList)
        userProperties.setAccountList(accountList)
        accountsLoaded.onNext(true)
        accountsRefreshed.onNext(true)
    }

    // Without an argument (an account that the held list misses) the list is fetched afresh.
    internal fun bridgeAccountsAndFacilities(forceRefresh: Boolean = true): Single<Pair<AccountList, FacilityList>> =
            responseCache.watchOptional(AccountList::class.java, KEY_ACCOUNTS)
                    .flatMap(AccountListWithFacilityFetch(forceRefresh, this))

    /**
     * The cached flag is inverted into forceRefresh. getAccountList passes true, so forceRefresh
     * is false and a held list is used. getAccounts(true) passes false, so forceRefresh is true
     * and the list is fetched again.
     */
    override fun getAccountListOrRefresh(cached: Boolean): Single<AccountList> =
            bridgeAccountsAndFacilities(!cached).map(FirstAccountListSelector)

    /**
     * Prefers the held list, as do loadAccountList and getAccountListSnapshot below.
     */
    override fun getAccountList(): Single<AccountList> = getAccountListOrRefresh(true)

    /**
     * Here forceRefresh keeps its meaning: true forces a new list fetch.
     */
    override fun getAccounts(forceRefresh: Boolean): Single<AccountList> = getAccountListOrRefresh(!forceRefresh)

    /**
     * Same path as getAccountList, kept as a separate member of the interface.
     */
    override fun loadAccountList(): Single<AccountList> = getAccountListOrRefresh(true)

    /**
     * Always forces the list request, and selects its list through a different selector than
     * getAccountListOrRefresh.
     */
    override fun getAccountListFromServer(): Single<AccountList> =
            bridgeAccountsAndFacilities(true).map(SecondAccountListSelector)

    /**
     * Completes once a forced list fetch has been stored and fails with that fetch's error.
     */
    override fun refreshAccounts(): Completable = getAccountListFromServer().ignoreElement()

    // The cached list, loaded first when nothing is cached yet: a caller that starts before the dashboard's own load
    // (budgets on the Insights tab) would otherwise read an empty list as a user without accounts.
    override fun getAccountListSnapshot(): Single<AccountList> = getAccountListOrRefresh(true)

    /**
     * Synchronous and never fetches. With nothing cached it returns a new empty AccountList, which
     * is not written to the cache.
     */
    override val cachedAccounts: AccountList
        get() = cache[AccountList::class.java, KEY_ACCOUNTS] ?: AccountList()

    /**
     * First waits for a list load, forced when refresh is true, and only then follows the cache
     * entry through watchRaw. A failed load ends the stream before any cached value is emitted.
     */
    override fun observeAccounts(refresh: Boolean): Observable<AccountList> =
            getAccountListOrRefresh(!refresh).ignoreElement()
                    .andThen(responseCache.watchRaw(AccountList::class.java, KEY_ACCOUNTS))

    /**
     * Emits the cached list wrapped in ModelWrapper. When watchFresh judges the entry older than
     * maxAge, it uses the lambda, which always forces a server fetch.
     */
    override fun observeAccountList(): Observable<ModelWrapper<AccountList>> =
            responseCache.watchFresh(AccountList::class.java, KEY_ACCOUNTS,
                    { getAccountListFromServer().toObservable() }, maxAge)

    /**
     * Each list emission becomes the account with this id, or a null model when the list lacks it,
     * and the wrapper's error is carried through unchanged.
     */
    override fun observeAccountDetail(accountId: String): Observable<ModelWrapper<Account>> =
            observeAccountList().map(AccountIdMatcherWithError(accountId))

    /**
     * Checks only that an entry exists and never fetches. A stored empty list still counts as
     * loaded.
     */
    override fun hasLoadedAccounts(): Single<Boolean> =
            Single.fromCallable { cache[AccountList::class.java, KEY_ACCOUNTS] != null }

    /**
     * zip subscribes its sources in order, and fromCallable runs on subscription, so
     * hasLoadedAccounts reads the cache before getAccountList can load anything for this call.
     */
    override fun isAccountsEnabled(): Single<Boolean> =
            Single.zip(hasLoadedAccounts(), getAccountList(), HasMultipleAccounts())

    override fun canPurchaseGiftcards(): Single<Boolean> = getAccountList().map { HasRedeemableOrPurchasable(it) }

    /**
     * Later refreshes also push true, and distinctUntilChanged keeps them from reaching
     * subscribers again.
     */
    override fun observeAccountsLoaded(): Observable<Boolean> = accountsLoaded.distinctUntilChanged()

    /**
     * Exposes the subject directly, with no replay of earlier results.
     */
    override fun observeAccountsRefreshed(): Observable<Boolean> = accountsRefreshed

    /**
     * True when the list holds at least one account. The list may come from the cache or from a
     * fetch.
     */
    override fun hasAccounts(): Single<Boolean> = getAccountList().map(NonEmptyAccountListCheck)

    /**
     * Compares status exactly with the lowercase constant, so other spellings do not count as
     * pending.
     */
    override fun hasPendingAccounts(): Single<Boolean> =
            getAccountList().map { list -> list.all.any { it.status == STATUS_PENDING } }

    /**
     * Unlike the account getters, refresh is passed straight through as forceRefresh. When the
     * result has an empty facilityList, the cached facilities are used instead. For example, an
     * empty result with two cached facilities returns those two, and with nothing cached the empty
     * result is kept.
     */
    override fun getFacilities(refresh: Boolean): Single<FacilityList> =
            bridgeAccountsAndFacilities(refresh).map { it.second }
                    .map { facilities -> if (facilities.facilityList.isEmpty()) cache[FacilityList::class.java, KEY_FACILITIES] ?: facilities else facilities }

    /**
     * Never forces a refresh. Facilities without a partyId are dropped, and duplicates are removed
     * while the first occurrence keeps its place.
     */
    override fun getCustomerIds(): Single<List<String>> =
            getFacilities(false).map { facilities -> facilities.getAll().mapNotNull { it.partyId }.distinct() }

    /**
     * Any non-null directDebitAccounts counts, including an empty one.
     */
    override fun hasDirectDebitFacility(): Single<Boolean> =
            getAccountList().map { list -> list.all.any { it.directDebitAccounts != null } }

    // Single accounts

    override fun getAccount(resourceId: String): Single<Account> = getAccount(resourceId, false, 0L)

    /**
     * With cached false, or on a cache miss, it fetches the single account. The account then
     * replaces its namesake in the cached list, or is appended, and the list is written back. The
     * caller gets the fetched account, not the list. A timeout of zero or less means no timeout.
     * For example, 5000 fails the Single with a TimeoutException after five seconds on the io
     * scheduler.
     */
    override fun getAccount(resourceId: String?, cached: Boolean, timeout: Long): Single<Account> {
        val fetch = accountsService.getAccount(embedParameters, resourceId ?: "")
                .flatMap(SingleAccountFromWrapper)
                .flatMap { account -> saveAccountInformation(updateAccount(getAccountListSnapshot(), account, 0L)).map { account } }
        // The timeout is timed on the injected io scheduler, so scheduler swaps in tests control
        // it.
        val timed = if (timeout > 0L) fetch.timeout(timeout, TimeUnit.MILLISECONDS, requestScheduler.ioScheduler) else fetch
        if (!cached) return timed
        // A cached lookup matches by resource id. Only when no account matches does it fall back
        // to the timed network fetch.
        return getAccountListSnapshot().flatMap { list ->
            AccountFinder.findByResourceId(list, resourceId)?.toSingle() ?: timed
        }
    }

    /**
     * Matches the account's id, not its resource id, and fails with "Account id not found" when it
     * is absent.
     */
    override fun getAccountDetail(accountId: String): Single<Account> =
            getAccountList().flatMap(AccountByIdSearch(accountId))

    /**
     * Returns the first match in list order and fails with an AppException when nothing matches.
     */
    override fun getAccountWhere(matcher: (Account) -> Boolean): Single<Account> =
            getAccountList().flatMap(FirstMatchingAccount(matcher))

    /**
     * The matching accounts are refreshed concurrently, and the first failure ends the
     * Completable. The flag is read for each account when its refresh starts, so accounts in one
     * call can take different paths if the flag changes meanwhile.
     */
    override fun refreshAccountsWhere(matcher: (Account) -> Boolean): Completable =
            getAccountListSnapshot().flatMapCompletable { list ->
                Observable.fromIterable(list.all.filter(matcher)).flatMapCompletable { account ->
                    if (featureFlagManager.isAllowed(optimiseRefreshFlag)) {
                        // Only the position is fetched; the stored account keeps everything else.
                        getPosition(account).flatMapCompletable { position ->
                            account.position = position
                            // Taken from the injected clock so that the type 1 replacement copies
                            // a receive time and position that belong together.
                            account.timeReceived = systemTimeProvider.now()
                            // Reads the list again instead of reusing the outer one.
                            // AccountResourceMatcher then stores the change, or skips it when the
                            // resource id is no longer listed.
                            getAccountListSnapshot().flatMapCompletable(AccountResourceMatcher(account, this))
                        }
                    } else {
                        // The full path refetches the whole account with no timeout and stores it
                        // through getAccount, passing the account's id as the resource id.
                        getAccount(account.id).ignoreElement()
                    }
                }
            }

    /**
     * Requests only the position embed. A missing position fails with AccountRefreshFailure, and
     * in refreshAccountsWhere that failure ends the whole refresh.
     */
    override fun getPosition(account: Account): Single<Position> =
            accountsService.getAccount(listOf(PARAMETER_POSITION), account.id)
                    .flatMap(SingleAccountFromWrapper)
                    .map { it.position ?: throw AccountRefreshFailure() }

    /**
     * The customerId is matched against resource ids by AccountDataLookup, which fetches the list
     * again on a miss.
     */
    override fun getAccountData(customerId: String): Single<AccountData> =
            getAccountListSnapshot().flatMap(AccountDataLookup(customerId, this))

    /**
     * The nickname is saved on the server and in the cached list first. Only then is the list read
     * again to return the cached copy, so the result carries the new nickname.
     */
    override fun updateAccount(account: Account, accountName: String): Single<Account> =
            setAccountNickname(account.resourceId, accountName)
                    .andThen(getAccountList().flatMap(AccountByIdFinder(account)))

    // The accounts given take, in their order, the places the list held for them, and each account's group is saved
    // as the user's account order, from which the account list answers the groups on the next fetch.
    override fun updateAccountList(accounts: ArrayList<Account>): Single<AccountList> =
            getAccountList().flatMap { list ->
                saveAccountInformation(Single.just<List<Account>>(accounts).map(AccountListMerger(this, list)).map { merged ->
                    val given = accounts.iterator()
                    // The ids of the given accounts mark which list positions are rewritten. The
                    // merge before this already placed each given account in the list, so each
                    // given id is present.
                    val ids = accounts.map { it.id }
                    // Walks the list in order and fills each position whose id is in the given
                    // list with the next given account. For example, list [A,B,C,D] with given
                    // [D',B'] first merges to [A,B',C,D'] and then becomes [A,D',C,B'].
                    merged.all.indices.filter { merged.all[it].id in ids }.forEach { merged.all[it] = given.next() }
                    merged
                })
            }.flatMap { list ->
                accountPreferences.saveAccountOrders(AccountOrderListDto(list.all.mapTo(arrayListOf()) {
                    // Saves one entry per account, in list order, with a null group name for
                    // accounts that have no group position.
                    AccountOrderItemDto(it.id, it.groupPosition?.groupName)
                })).toSingleDefault(list)
            }.doOnSuccess(AccountSaveLogger(accounts))

    /**
     * Changes only the cached list, with no service call. The snapshot list is edited in place and
     * written back under KEY_ACCOUNTS.
     */
    override fun removeAccount(account: Account): Completable =
            getAccountListSnapshot().doOnSuccess { list ->
                list.remove(account)
                cache.put(KEY_ACCOUNTS, list)
            }.ignoreElement()

    /**
     * The server call comes first, and the cached nickname changes only on its success.
     */
    override fun setAccountNickname(accountResourceId: String, nickname: String): Completable =
            getAccountListSnapshot().flatMapCompletable { list ->
                val account = AccountFinder.findByResourceId(list, accountResourceId)
                // When no cached account matches, the request is still sent and the list is
                // written back unchanged.
                accountsService.setAccountNickName(accountResourceId, account?.accountNumber ?: "", nickname)
                        .doOnSuccess {
                            account?.nickname = nickname
                            cache.put(KEY_ACCOUNTS, list)
                        }.ignoreElement()
            }

    /**
     * Mutates and returns the same accountList. Each fetched account replaces the entry with its
     * id at that entry's index, or is appended when none matches.
     */
    internal fun mergeAccountLists(fetchedAccounts: List<Account>, accountList: AccountList): AccountList {
        for (account in fetchedAccounts) {
            AccountReplacer(0L, account).invoke(accountList)
        }
        return accountList
    }

    /**
     * Runs only when the given Single succeeds, and returns the same list object after the
     * replacement.
     */
    private fun updateAccount(accountList: Single<AccountList>, account: Account, informationType: Long): Single<AccountList> =
            accountList.map(AccountReplacer(informationType, account))

    /**
     * Writes the list to the cache as a side effect and passes it on unchanged.
     */
    private fun saveAccountInformation(accountList: Single<AccountList>): Single<AccountList> =
            accountList.doOnSuccess { cache.put(KEY_ACCOUNTS, it) }

    /**
     * Internal bridges let the nested function classes below reach these private steps through the
     * repository they hold.
     */
    internal fun bridgeUpdateAccount(accountList: Single<AccountList>, account: Account, informationType: Long) =
            updateAccount(accountList, account, informationType)

    internal fun bridgeSaveAccountInformation(accountList: Single<AccountList>) = saveAccountInformation(accountList)

    // Lists for payments

    override fun getPaymentPermissions(): Single<List<PaymentPermission>> =
            permissionsRepository.paymentPermissions.map(PaymentPermissionsExtractor)

    /**
     * Drops the account whose payableId equals the payable's, so a payable that is itself an
     * account cannot pay itself, and drops accounts whose flag for this payment type is off. The
     * jwtToken is copied into the new list.
     */
    override fun getAccountsForPayable(payable: Payable?): Single<AccountList> =
            getAccountList().map { list ->
                AccountList(ArrayList(list.all.filter { account -> account.payableId != payable?.payableId && canPay(account, payable?.paymentType) }), list.jwtToken)
            }

    /**
     * Payees go through the same filter as any payable.
     */
    override fun getAccountsForPayee2(payee: Payee): Single<AccountList> = getAccountsForPayable(payee)

    /**
     * Option wraps the first account with a matching payableId, or null when none matches.
     */
    override fun getAccountForPayable(payable: Payable?): Single<Option<Account>> =
            getAccountList().map { list -> Option.of(list.all.firstOrNull { account -> account.payableId == payable?.payableId }) }

    /**
     * The types are compared as exact strings. Any other type, including null, falls to the
     * funds-transfer flag.
     */
    private fun canPay(account: Account, paymentType: String?): Boolean = when (paymentType) {
        PAYMENT_TYPE_BPAY -> account.mCanBpay
        PAYMENT_TYPE_INTERNAL -> account.mCanInternalTransfer
        else -> account.mCanFundsTransfer
    }

    /**
     * An account is allowed when the permission check returns null or an empty result for this
     * payee, type and account.
     */
    override fun getDefaultAccountForPayee(accounts: List<Account>, paymentPermissions: List<PaymentPermission>,
                                           payableType: String, payeeId: String): Account {
        val allowed = accounts.filter { account ->
            permissionsRepository.checkPermissionForAccountAndPayee(payeeId, payableType, account.id, paymentPermissions).isNullOrEmpty()
        }
        // The account most often used for this payee comes first, then the most used one overall.
        val favorite = paymentPreferenceModel.getFavoriteToAccounts(payeeId)
                .firstNotNullOfOrNull { favorite -> allowed.firstOrNull { it.id == favorite.accountId } }
        // Falls back to the first allowed account, then to the first account overall even if it is
        // not allowed. An empty accounts list makes first() throw NoSuchElementException.
        return favorite ?: allowed.firstOrNull() ?: accounts.first()
    }

    override fun getAccountIds(customerId: String): Single<List<String>> = getAccountList().map(AccountNameFilter(customerId))

    /**
     * An eligible customer gets the fixed CancelReasons list, and any other answer becomes an
     * error in ClosureEligibilityMapper.
     */
    override fun getAccountPairs(customerId: String): Single<List<Pair<String, String>>> =
            accountsService.getAccountCloseEligibility(customerId).flatMap(ClosureEligibilityMapper)

    /**
     * Collects nominated accounts from every account. Entries with the same bsb and account number
     * concatenated are merged, and the first one is kept.
     */
    override fun getNominatedAccounts(): Single<List<NominatedAccount>> =
            getAccountList().map { list -> list.all.flatMap { it.nominatedAccounts.orEmpty() }.distinctBy { it.bsb + it.accountNumber } }

    /**
     * Removes the nominated entry from every account whose list holds that account number. The
     * change is cache-only, with no service call.
     */
    override fun removeNominatedAccount(nominatedId: String): Completable =
            getAccountListSnapshot().doOnSuccess { list ->
                list.all.forEach { account -> account.nominatedAccounts?.removeAll { it.accountNumber == nominatedId } }
                cache.put(KEY_ACCOUNTS, list)
            }.ignoreElement()

    // The choice and the accounts with their balances are kept on the device, not in the session's
    // cache, so the logged-out dashboard shows them after a logout or a restart.
    override fun getQuickBalances(customerId: List<String>): Single<QuickBalanceAccountList> =
            accountsService.getQuickBalances(customerId).singleOrError()
                    .map { wrapper -> AccountList(ArrayList(wrapper.data.orEmpty().map { AccountMapper().toAccount(it).apply { isShowInQuickBalance = true } })) }
                    .doOnSuccess { encryptedRepository.putValue(KEY_QUICK_BALANCE_ACCOUNTS, it) }
                    .map { accounts -> QuickBalanceAccountList(accounts.all.map { it.id }) }
                    .doOnSuccess { encryptedRepository.putValue(KEY_QUICK_BALANCES, it) }

    /**
     * fromCallable completes empty when the stored value is null, and the filter removes an empty
     * list. Both cases give an empty list.
     */
    override fun getAccountNumbers(): Single<List<String>> =
            Maybe.fromCallable<QuickBalanceAccountList> { encryptedRepository.get(QuickBalanceAccountList::class.java, KEY_QUICK_BALANCES) }
                    .filter(NonEmptyQuickBalanceCheck).map(AccountIdsMapper).toSingle(emptyList())

    /**
     * Reads the device store written by getQuickBalances. Nothing stored gives a new empty list.
     */
    override fun getStoredAccounts(): Single<AccountList> =
            Single.fromCallable { encryptedRepository.get(AccountList::class.java, KEY_QUICK_BALANCE_ACCOUNTS) ?: AccountList() }

    /**
     * Each preference emission with no value becomes a default-built DTO, so the stream does not
     * end for a missing preference.
     */
    override fun getExternalAssets(): Observable<ExternalAssetsAndLiabilitiesDto> =
            preferencesModel.getPreference(ExternalAssetsLiabilitiesWrapperDto::class.java)
                    .map { it.get() ?: ExternalAssetsAndLiabilitiesDto() }

    /**
     * Uses the first MOT account's token. No MOT account, or a null token, fails with
     * AccountLoadFailure.
     */
    override fun getMotLink(): Single<String> =
            getAccountList().map { list ->
                list.all.firstOrNull { it.accountTypeEnum == AccountType.MOT }?.token ?: throw AccountLoadFailure()
            }

    /**
     * Passed straight to the service, with no caching.
     */
    override fun getPayIds(): Single<PayIdListDto> = accountsService.getPayIds()

    // Cached responses per account

    override fun getAccountSummaries(customerNum: String, cached: Boolean): Single<AccountSummaries> =
            responseCache.watchOptional(AccountSummaries::class.java, KEY_SUMMARIES + customerNum)
                    .flatMap(SummariesOrFetchMapper(!cached, this, customerNum))

    /**
     * Caches under the prefix plus the argument. That is the same key getAccountSummaries reads
     * when it is given the same value.
     */
    internal fun fetchAccountSummaries(accountId: String): Single<AccountSummaries> =
            accountsService.getAccountSummary(accountId).map(AccountSummariesMapper)
                    .doOnSuccess { cache.put(KEY_SUMMARIES + accountId, it) }

    /**
     * The key joins the ids with the default ", " separator. For example, ids 1 and 2 give
     * "accounts_getAccountsByStatus_1, 2", so the same ids in another order use another key.
     */
    override fun getApplications(customerIds: List<String>, cached: Boolean): Single<ApplicationList> =
            responseCache.watchOptional(ApplicationList::class.java, KEY_APPLICATIONS + customerIds.joinToString())
                    .flatMap(ApplicationListFetch(!cached, this, customerIds))

    /**
     * Caches under the joined statuses, with the same prefix that cancelPendingApplication clears.
     */
    internal fun fetchAccountsByStatus(statuses: List<String>): Maybe<ApplicationList> =
            accountsService.getAccountsByStatus(statuses).map { ApplicationListMapper().transform(it) }
                    .doOnSuccess { cache.put(KEY_APPLICATIONS + statuses.joinToString(), it) }
                    .toMaybe()

    /**
     * With refresh set, every key that keysMatching returns for the applications prefix is
     * removed, covering all customer combinations at once.
     */
    override fun cancelPendingApplication(id: String, refresh: Boolean): Single<AccountApplication> =
            accountsService.cancelPendingApplication(id).map(AccountApplicationMapper)
                    .doOnSuccess { if (refresh) cache.keysMatching(KEY_APPLICATIONS).forEach { cache.remove(it) } }

    /**
     * Here refresh is passed as is. The cached response is used only when refresh is false and an
     * entry exists.
     */
    override fun getClosureEligibility(id: String, refresh: Boolean): Single<AccountClosureEligibilityResponse> =
            responseCache.watchOptional(AccountClosureEligibilityResponse::class.java, KEY_CLOSURE + id)
                    .flatMap(ClosureEligibilityResult(refresh, this, id))

    /**
     * Uses the V2 eligibility endpoint and caches per account id.
     */
    internal fun bridgeFetchAccountCloseEligibility(accountId: String): Single<AccountClosureEligibilityResponse> =
            accountsService.getAccountCloseEligibilityV2(accountId).doOnSuccess { cache.put(KEY_CLOSURE + accountId, it) }

    /**
     * The cached flag is inverted, so cached false always fetches.
     */
    override fun getAccountCollateral(accountId: String, cached: Boolean): Single<AccountCollateral> =
            responseCache.watchOptional(AccountCollateral::class.java, KEY_COLLATERAL + accountId)
                    .flatMap(CollateralResult(!cached, this, accountId))

    internal fun bridgeFetchAccountCollateral(accountId: String): Single<AccountCollateral> =
            accountsService.getAccountCollateral(accountId).doOnSuccess { cache.put(KEY_COLLATERAL + accountId, it) }

    /**
     * refresh is passed as is. The payIds are sent as account ids, and the joined list builds the
     * cache key.
     */
    override fun getPayIdStatuses(payIds: List<String>, refresh: Boolean): Single<ActionState> =
            responseCache.watchOptional(ActionState::class.java, KEY_REPAYMENTS + payIds.joinToString())
                    .flatMap(FallbackAccountResult(refresh, this, payIds))

    internal fun bridgeFetchAccountRepayments(accountIds: List<String>): Single<ActionState> =
            accountsService.getAccountRepayments(accountIds).map { RepaymentMapper().mapRepayments(it) }
                    .doOnSuccess { cache.put(KEY_REPAYMENTS + accountIds.joinToString(), it) }

    /**
     * Keyed as the interest prefix plus "rates_" and the id, so it shares the dependent prefix
     * registered for KEY_INTEREST. watchFresh refetches once an entry is older than maxAge.
     */
    override fun getInterestRates(id: String): Observable<ModelWrapper<InterestRates>> =
            responseCache.watchFresh(InterestRates::class.java, KEY_INTEREST + "rates_" + id,
                    { accountsService.getAccountInterestRates(id).map { InterestRatesMapper().toInterestRates(it) }.toObservable() }, maxAge)

    /**
     * Same scheme as the rates, with "balance_" keeping the two entries for one id apart.
     */
    override fun getInterestBalance(resourceId: String): Observable<ModelWrapper<InterestBalance>> =
            responseCache.watchFresh(InterestBalance::class.java, KEY_INTEREST + "balance_" + resourceId,
                    { accountsService.getAccountInterestBalance(resourceId).map { InterestBalanceMapper().toInterestBalance(it) }.toObservable() }, maxAge)

    /**
     * A response without a limit gives zero, not an error.
     */
    override fun getProductCreditLimit(productId: String): Single<BigDecimal> =
            accountsService.getProductCreditLimit(productId).map { it.creditLimit ?: BigDecimal.ZERO }

    /**
     * andThen runs the invalidation only after the request completes. A failed request leaves the
     * cache as it was.
     */
    override fun postDecreaseCreditLimit(customerId: String, newLimit: BigDecimal): Completable =
            accountsService.postDecreaseCreditLimit(customerId, newLimit).ignoreElement().andThen(invalidateAccounts())

    /**
     * Calls invalidate only, without the cache.remove that invalidateAccounts adds.
     */
    override fun closeAccount(ddaResourceId: String, customerId: String, accountId: String,
                              request: CloseAccountRequestDto): Single<CloseAccountResponse> =
            accountsService.closeAccountV2(ddaResourceId, customerId, accountId, request)
                    .doOnSuccess { cacheDependencyManager.invalidate(KEY_ACCOUNTS) }

    /**
     * Uses the older close endpoint and then clears both the dependents and the list entry.
     */
    override fun closeAccount(accountId: String, reasonCode: String): Completable =
            accountsService.postCloseAccount(accountId, reasonCode).ignoreElement().andThen(invalidateAccounts())

    override fun submitTermDepositMaturity(id: String, formData: UpdateTermDepositMaturityFormDto): Completable =
            accountsService.submitTermDepositMaturity(id, formData).andThen(invalidateAccounts())

    // Direct debits

    // A loan without a fees direct debit answers no data, which fails the Single, so the fees tile
    // has no fee data and offers a set-up.
    override fun getDDAccountFees(resourceId: String): Single<AccountFees> =
            accountsService.getDDAccountFees(resourceId).map { it.data }

    override fun addDirectDebit(customerId: String, accountId: String, directDebitDto: DirectDebitRequestDto): Completable =
            accountsService.addFeesAccount(customerId, accountId, directDebitDto).andThen(invalidateAccounts())

    override fun updateFeesAccount(accountId: String, resourceId: String, directDebitRequest: DirectDebitRequestDto): Completable =
            accountsService.updateFeesAccount(accountId, resourceId, directDebitRequest).andThen(invalidateAccounts())

    /**
     * Cancelling is an update that sends an empty detail list for that resource.
     */
    override fun cancelFeesDirectDebit(id: String): Completable =
            updateDirectDebits(DirectDebitDto(resourceId = id, directDebitDetails = emptyList()))

    /**
     * Cancels fees direct debits on every account that has direct debits and lists the customer
     * among its related parties. The cancellations run concurrently, and each one invalidates the
     * account list on completion.
     */
    override fun cancelAllDirectDebits(customerId: String): Completable =
            getAccountList().flatMapCompletable { list ->
                Observable.fromIterable(list.all.filter { it.directDebitAccounts != null && it.relatedPartyList.any { party -> party.id == customerId } })
                        .flatMapCompletable { cancelFeesDirectDebit(it.resourceId) }
            }

    /**
     * The direct-debit and repayment writes below all follow the same pattern: the service call,
     * then invalidateAccounts once it completes.
     */
    override fun updateDirectDebits(request: DirectDebitDto): Completable =
            accountsService.updateDirectDebits(request).andThen(invalidateAccounts())

    override fun setUpDirectDebits(request: DirectDebitDto): Completable =
            accountsService.setUpDirectDebits(request).andThen(invalidateAccounts())

    override fun addLoanRepayment(id: String, resourceId: String, formData: DirectDebitRequestDto): Completable =
            accountsService.addLoanRepayment(id, resourceId, formData).andThen(invalidateAccounts())

    override fun updateLoanRepayment(id: String, resourceId: String, formData: DirectDebitRequestDto): Completable =
            accountsService.updateLoanRepayment(id, resourceId, formData).andThen(invalidateAccounts())

    override fun cancelLoanRepayment(id: String, resourceId: String, formData: DirectDebitRequestDto): Completable =
            accountsService.cancelLoanRepayment(id, resourceId, formData).andThen(invalidateAccounts())

    /**
     * fromAction runs on subscription, which after andThen means after the write succeeds.
     * Invalidating and removing the entry leaves nothing held, so the next list read has to fetch.
     */
    private fun invalidateAccounts(): Completable = Completable.fromAction {
        cacheDependencyManager.invalidate(KEY_ACCOUNTS)
        cache.remove(KEY_ACCOUNTS)
    }

    companion object {
        // Named as the request, since the cache rules (CoreModule) clear the keys that start with its name after a write.
        private const val KEY_ACCOUNTS = "getAccountsAndFacilities"
        /**
         * The keys below end in "_" where an id or joined list is appended directly to form the
         * full key.
         */
        private const val KEY_FACILITIES = "accounts_getFacilities"
        private const val KEY_QUICK_BALANCES = "accounts_getQuickBalances"
        private const val KEY_QUICK_BALANCE_ACCOUNTS = "accounts_getQuickBalances_accounts"
        private const val KEY_SUMMARIES = "accounts_getAccountSummary_"
        private const val KEY_APPLICATIONS = "accounts_getAccountsByStatus_"
        private const val KEY_CLOSURE = "accounts_getAccountCloseEligibility_"
        private const val KEY_COLLATERAL = "accounts_getAccountCollateral_"
        private const val KEY_REPAYMENTS = "accounts_getAccountRepayments_"
        private const val KEY_INTEREST = "accounts_getAccountInterest_"
        /**
         * The exact status text that hasPendingAccounts counts.
         */
        private const val STATUS_PENDING = "pending"
        /**
         * The payment types that canPay maps to the BPAY and internal-transfer flags.
         */
        private const val PAYMENT_TYPE_BPAY = "bpay"
        private const val PAYMENT_TYPE_INTERNAL = "internal_transfer"
        /**
         * Every product type requested in the single list call.
         */
        private val PRODUCTS = listOf(PRODUCT_CREDIT_CARD, PRODUCT_MORTGAGE, PRODUCT_BOS, PRODUCT_TRANSACTION,
                PRODUCT_SAVINGS, PRODUCT_MOT, PRODUCT_CASH, PRODUCT_TERM_DEPOSIT, PRODUCT_WEALTH_PENSION,
                PRODUCT_WEALTH_SUPER, PRODUCT_WEALTH_INVESTMENT, PRODUCT_CAR_LOAN, PRODUCT_CORE_CASH)
    }


    /**
     * Gives the stored ids in their stored order.
     */
    internal object AccountIdsMapper : (QuickBalanceAccountList) -> List<String> {
        override fun invoke(it: QuickBalanceAccountList): List<String> =
                it.accountList
    }

    /**
     * Looks the account up by id through the list's index operator, and fails with an AppException
     * when it is missing.
     */
    internal class AccountByIdFinder(val account: Account) : (AccountList) -> SingleSource<Account> {
        override fun invoke(it: AccountList): SingleSource<Account> {
            val account = it[this.account.id]
            return if (account != null) account.toSingle() else Single.error(AppException("Account name not found! This should never happen"))
        }

    }

    private class FirstMatchingAccount(val predicate: (Account) -> Boolean) :
            (AccountList) -> SingleSource<Account> {
        /**
         * Searches accountList, not all, in order, and returns the first account that satisfies
         * the predicate.
         */
        override fun invoke(it: AccountList): SingleSource<Account> {
            val account = it.accountList.firstOrNull { account ->
                predicate(account)
            }
            return if (account != null) {
                Single.just(account)
            } else {
                Single.error(AppException("Could not match the account"))
            }
        }
    }

    private class FallbackAccountResult(private val refresh: Boolean, private val repository: AccountRepositoryImpl,
                                        private val accountIds: List<String>) : (Option<ActionState>) -> SingleSource<out ActionState> {
        /**
         * Serves the cached repayments only when no refresh is asked for and an entry exists.
         * Otherwise it fetches, which also overwrites the entry.
         */
        override fun invoke(it: Option<ActionState>): SingleSource<out ActionState> {
            val actionState = it.get()
            return if (!refresh && actionState != null) {
                Single.just(actionState)
            } else {
                repository.bridgeFetchAccountRepayments(accountIds)
            }
        }
    }

    private object SingleAccountFromWrapper : (AccountDtoWrapper) -> SingleSource<Account> {
        override fun invoke(source: AccountDtoWrapper): SingleSource<Account> {
            // Requires exactly one account in the response. Zero or several give the same "No
            // account found" error.
            return if (source.data != null && source.data!!.size == 1) {
                AccountMapper().toAccount(source.data!![0]).toSingle()
            } else {
                Single.error(AppException("No account found"))
            }
        }

    }

    internal class AccountDataLookup(private val resourceId: String, private val repository: AccountRepositoryImpl)
        : (AccountList) -> SingleSource<AccountData> {
        /**
         * A hit returns the account with the list's jwtToken. A miss forces a list refetch and
         * searches once more, then fails with MessageException naming the resource id.
         */
        override fun invoke(accounts: AccountList): SingleSource<AccountData> {
            val account = AccountFinder.findByResourceId(accounts, resourceId)
            if (account != null) {
                return AccountData(account, accounts.jwtToken).toSingle()
            } else {
                return repository.bridgeAccountsAndFacilities().map {
                    val accountList = it.first
                    val account1 = AccountFinder.findByResourceId(accountList, resourceId)
                    account1?.let { AccountData(it, accountList.jwtToken) } ?:
                            throw MessageException("Cannot find account with resource id:" + resourceId)
                }
            }
        }
    }

    // informationType: 1 keeps the stored account and updates position and time received,
    // 0 replaces the whole account, 2 updates the reward balance only.
    private class AccountReplacer(private val informationType: Long, private val account: Account) :
            (AccountList) -> AccountList {
        /**
         * The matching entry is removed and put back at the same index, so an in-place update
         * never moves the account in the list. For example, [A,B,C] with type 1 and B' keeps B's
         * other fields, takes B's position and time received from B', and leaves it at index 1.
         */
        override fun invoke(acctList: AccountList): AccountList {
            val indexOf = acctList.all.indexOfFirst {
                it.id == account.id
            }
            if (indexOf != -1) {
                val current = acctList.all.removeAt(indexOf)
                if (informationType == 1L) {
                    current.position = account.position
                    current.timeReceived = account.timeReceived
                    acctList.all.add(indexOf, current)
                } else if (informationType == 0L) {
                    acctList.all.add(indexOf, account)
                } else if (informationType == 2L) {
                    current.rewardBalance = account.rewardBalance
                    acctList.all.add(indexOf, current)
                } else {
                    observableError<AccountList>("informationType $informationType")
                }
            } else {
                // An account that is not in the list is appended at the end, whatever the
                // information type.
                acctList.all.add(account)
            }
            return acctList
        }
    }

    private class ClosureEligibilityResult(private val refresh: Boolean, private val repository: AccountRepositoryImpl,
                                           private val accountId: String)
        : (Option<AccountClosureEligibilityResponse>) -> SingleSource<out AccountClosureEligibilityResponse> {
        /**
         * refresh is used as passed. A missing entry or a refresh both trigger the V2 fetch, which
         * caches its answer.
         */
        override fun invoke(it: Option<AccountClosureEligibilityResponse>): SingleSource<out AccountClosureEligibilityResponse> {
            val closureResponse = it.get()

            return if (!refresh && closureResponse != null) {
                Single.just(closureResponse)
            } else {
                repository.bridgeFetchAccountCloseEligibility(accountId)
            }
        }
    }

    private class AccountByIdSearch(private val accountId: String): (AccountList) -> SingleSource<Account> {
        /**
         * Matches by id and fails with an AppException when no account has it.
         */
        override fun invoke(accountList: AccountList): SingleSource<Account> {
            val account = accountList.all.firstOrNull {
                it.id == accountId
            }
            return if(account != null) {
                account.toSingle()
            } else {
                Single.error(AppException("Account id not found"))
            }
        }
    }

    private class AccountResourceMatcher(private val account: Account, private val repository: AccountRepositoryImpl):
            (AccountList) -> CompletableSource {
        override fun invoke(accountList: AccountList): CompletableSource {
            val matchAccount = AccountFinder.findByResourceId(accountList, account.resourceId)
            // Matching is by resourceId, not id. The refreshed account goes through type 1,
            // which copies only position and time received. No match completes without saving
            // anything.
            return if(matchAccount != null) {
                // Saves the list that now carries the new position back under KEY_ACCOUNTS, then
                // ignores the value.
                repository.bridgeSaveAccountInformation(
                        repository.bridgeUpdateAccount(accountList.toSingle(), account, 1L)).ignoreElement()
            } else {
                Completable.complete()
            }
        }
    }

    private object ClosureEligibilityMapper : (AccountClosureEligibilityResponseDto) -> SingleSource<List<Pair<String, String>>> {
        override fun invoke(eligibility: AccountClosureEligibilityResponseDto): SingleSource<List<Pair<String, String>>> {
            // A null eligibility counts as not eligible. A null reason becomes "unknown" and so
            // takes the MacServiceThrowable branch.
            return if (eligibility.eligible == true) {
                Single.just<List<Pair<String, String>>>(CancelReasons)
            } else {
                val reason = eligibility.reason ?: "unknown"
                // Two reasons map to ServiceUnavailableException and one to UnauthorisedException.
                // Any other reason is passed on inside a MacServiceThrowable.
                val error: Throwable = when (reason) {
                    "OUTSTANDING_BALANCE_TOO_HIGH",
                    "PENDING_AUTHS"
                    -> ServiceUnavailableException()
                    "OUTSTANDING_BALANCE_TOO_LOW"
                    -> UnauthorisedException()
                    else -> MacServiceThrowable(reason)
                }
                Single.error(error)
            }
        }
    }

    private class AccountSaveLogger(private val accounts: List<Account>) : (AccountList) -> Unit {
        /**
         * Logs the number of accounts saved and the first one's id under a fixed tag.
         */
        override fun invoke(list: AccountList) {
            Timber.tag("AccountsRepositoryImpl").d(
                    accounts.size.toString() + " save " + accounts[0].id + " ")
        }
    }

    private class CollateralResult(private val refresh: Boolean, private val repository: AccountRepositoryImpl,
                                   private val accountId: String)
        : (Option<AccountCollateral>) -> SingleSource<out AccountCollateral> {
        /**
         * Serves cached collateral only when no refresh is asked for and an entry exists.
         * Otherwise it fetches and caches.
         */
        override fun invoke(it: Option<AccountCollateral>): SingleSource<out AccountCollateral> {
            val collateral = it.get()
            return if (!refresh && collateral != null) {
                Single.just(collateral)
            } else {
                repository.bridgeFetchAccountCollateral(accountId)
            }
        }
    }

    private object AccountTypeFilter : (Account) -> Boolean {
        override fun invoke(it: Account): Boolean {
            return when (it.accountTypeEnum) {
                AccountType.CMA -> true
                AccountType.TRANSACTION -> true
                AccountType.SAVINGS -> true
                else -> false
            }
        }
    }

    private class AccountListMerger(private val repository: AccountRepositoryImpl, private val accountList: AccountList) :
            (List<Account>) -> AccountList {
        /**
         * Delegates to mergeAccountLists, which edits the captured list in place.
         */
        override fun invoke(fetchedAccounts: List<Account>): AccountList {
            return repository.mergeAccountLists(fetchedAccounts, accountList)
        }
    }

    private object NonEmptyAccountListCheck : (AccountList) -> Boolean {
        /**
         * True for one account or more.
         */
        override fun invoke(accountList: AccountList): Boolean = accountList.all.size > 0
    }

    private object NonEmptyQuickBalanceCheck : (QuickBalanceAccountList) -> Boolean {
        /**
         * An empty stored list counts as nothing stored, and getAccountNumbers then returns an
         * empty list.
         */
        override fun invoke(it: QuickBalanceAccountList): Boolean =
                it.accountList.isNotEmpty()
    }

    internal class AccountIdMatcherWithError(val accountId: String):
            (ModelWrapper<AccountList>) -> ModelWrapper<Account> {
        override fun invoke(it: ModelWrapper<AccountList>): ModelWrapper<Account> {
            // The model is null when the list is null or lacks the id, and the wrapper's error is
            // passed through unchanged.
            return ModelWrapper(it.model?.all?.firstOrNull { it.id == accountId },it.error)
        }
    }
}
