/*
 * Manages a user's payees (BPAY billers, bank-account transfers and PayID/NPP payees) on top of a
 * remote PayeeService, an in-memory cache and an encrypted store. Every add or update first
 * resolves an account id from the account list, then either calls the service or builds the payee
 * locally, and then updates or evicts the cached list under the key "getPayeeList". Reads offer
 * the cached list before a remote fetch, and the fetched list is filtered by payment type and
 * written to both stores. Which NPP payees are visible depends on two feature flags and a
 * remote-config whitelist.
 */
package app.payments

import accounts.AccountRepository
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import app.common.PreferenceStore2
import app.common.RepositoryCache
import app.common.SchedulerProvider
import app.common.StateSource
import app.common.takeFirstValid
import app.core.NtbSessionStore
import app.reactive.toSingle
import app.security.EncryptedRepository
import app.util.extractDigits
import app.util.stripLeadingZeros
import app.util.toArrayList
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.npp.model.NppWhiteListedMac
import au.com.valrevan.repository.npp.model.NppWhiteListedMacWrapper
import au.com.valrevan.repository.payee.model.Biller
import au.com.valrevan.repository.payee.model.Bsb
import au.com.valrevan.repository.payee.model.PayeeList
import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.payee.PayeeService
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import payee.BillerMapper
import payee.BsbMapper
import payee.PayIdPayeeListTransformer
import payee.PayeeDtoListTransformer
import payee.PayeeDtoMapper
import payee.PayeeMapper
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import teldalia.MessageWalletException
import option.option

class PayeeRepositoryImpl(
        private val payeeService: PayeeService,
        private val requestScheduler: SchedulerProvider,
        private val cache: Cache,
        private val cacheDependencyManager: DependencyRegistry,
        encryptedRepository: EncryptedRepository,
        private val cacheTtl: Long,
        private val sessionManager: NtbSessionStore,
        private val accountsRepository: AccountRepository,
        private val featureFlagManager: StateSource,
        private val featureFlagNppPayments: String,
        private val featureFlagNppUseWhiteList: String,
        private val remoteConfigProvider: PreferenceStore2,
        private val remoteConfigNameNppWhiteList: String
) : PayeeRepository {

    /**
     * Built over the same Cache that cachePayeeOnSuccess and evictPayeeCache change directly, so
     * those writes and removals affect the value this store serves for "getPayeeList".
     */
    private val payeeCacheStore: ReactiveCache = ReactiveCache(cache)
    private val encryptedPayeeStore = RepositoryCache(encryptedRepository)

    /**
     * Resolves the account id sent with add and edit calls, using accountIdPreferNonCc on the
     * account list.
     */
    private fun getAccountIdObservable(): Single<String> {
        return accountsRepository.getAccountListOrRefresh(false).map(accountIdObservableMapper())
    }

    /**
     * With useWebServices false, the payee is built locally and never sent to the service.
     */
    fun buildBpayPayeeObservable(biller: Biller, crn: String, nick: String?, accountId: String,
                                 useWebServices: Boolean): Single<Payee> {

        val singleNon = Single.just(buildBpayPayee(biller, crn, nick))

        val single = if (useWebServices) {
            payeeService.addNewBpay(biller.billerCode, biller.billerShortName, crn,
                    nick, accountId).map { payeeDto -> PayeeMapper().toPayee(payeeDto) }
        } else {
            singleNon
        }

        // Only an "invalidPayeeCRN" error code reaches the caller. Any other failure falls back to
        // the locally built payee. Because doOnSuccess comes after this, the cache is also evicted
        // when the fallback is used.
        return single.onErrorResumeNext { throwable: Throwable ->
            if (extractErrorCodes(throwable).contains("invalidPayeeCRN")) {
                Single.error(throwable)
            } else {
                singleNon
            }
        }.doOnSuccess(evictPayeeCache()).subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Unlike the BPAY path, every service error falls back to the locally built payee, whatever
     * its code.
     */
    fun buildFundTransferPayee(bsbCode: String, accountName: String, accountNumber: String,
                               accountId: String, useWebServices: Boolean): Single<Payee> {

        val singlePayee = Single.just(createFundTransferPayee(bsbCode, accountName, accountNumber))
        val single = if (useWebServices) {
            payeeService.addNewFundTransferPayee(bsbCode, accountName, accountNumber, accountId).map { payeeDto -> PayeeMapper().toPayee(payeeDto) }
        } else singlePayee
        // Here the cached list is patched rather than evicted. A payee with a blank id clears the
        // cache instead.
        return single.onErrorResumeNext { _: Throwable -> singlePayee }.doOnSuccess(cachePayeeOnSuccess()).subscribeOn(requestScheduler.ioScheduler)
    }

    fun buildPayIdPayee(payId: String, payIdName: String, payIdType: String, accountId: String,
                        useWebServices: Boolean): Single<Payee> {

        val singlePayee = Single.just(createPayIdPayee(payId, payIdName, payIdType))
        val single = if (useWebServices) {
            payeeService.addNewPayIdPayee(payId, payIdName, payIdType, accountId).map { payeeDto -> PayeeMapper().toPayee(payeeDto) }
        } else {
            singlePayee
        }
        // PayIDs have no error fallback, and the cache is only touched when the service was
        // called.
        return cacheIfRequired(single, useWebServices).subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Used as the default list for unregistered users when the encrypted store has nothing. It is
     * empty and stamped with the current time.
     */
    protected fun createMockPayeeList(): PayeeList {
        val payeeList = PayeeList()
        payeeList.timeReceived = System.currentTimeMillis()
        return payeeList
    }

    override fun addPayee(bsbCode: String, accountName: String, accountNumber: String, createPayee: Boolean): Single<Payee> {
        return getAccountIdObservable()
                .flatMap { accountId -> buildFundTransferPayee(bsbCode, accountName, accountNumber, accountId, createPayee) }
    }

    override fun checkPayeeExists(payIdType: String?, payId: String?): Single<Boolean> {
        // Deferred so the eligibility check runs at subscription time on the io scheduler. The
        // PayID type and value are passed as the two inputs that checkNppEligibility compares.
        return Single.defer { checkNppEligibility(payIdType, payId) }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchPayeeList2(paymentType: String?): Single<PayeeList> {
        // The cached value is emitted first and the remote fetch second. takeFirstValid, given
        // cacheTtl, decides which of them is returned.
        val localSource = payeeCacheStore.watchOptional(PayeeList::class.java, "getPayeeList")
        val remoteSource = fetchPayeeList3("getPayeeList", sessionManager.isRegistered(), paymentType)
                .map { payeeList -> payeeList.option() }
                .subscribeOn(requestScheduler.getScheduler("getPayeeList", 1))

        val source = Single.concat(localSource, remoteSource)

        return source.takeFirstValid(cacheTtl).subscribeOn(requestScheduler.ioScheduler)
    }

    fun fetchPayeeList3(key: String, isUserRegistered: Boolean, paymentType: String?): Single<PayeeList> {
        // Registered users read from the service. Everyone else reads only the encrypted local
        // copy, so they never make a network call here.
        return if (isUserRegistered) {
            payeeService.getPayeeList()
                    .flatMap { payeeDto ->
                        try {
                            Single.just(PayeeDtoListTransformer().transform(payeeDto))
                        } catch (e: MessageWalletException) {
                            // A MessageWalletException from the transform is handed back through
                            // Single.x instead of escaping the lambda; other exceptions are not
                            // caught here.
                            Single.error(e)
                        }

                    }.map { payeeList -> filterPayeesByType(payeeList, paymentType) }
                    .doOnSuccess(payeeCacheStore.valuePutter(key))
                    .doOnSuccess(encryptedPayeeStore.storeConsumer(key))
        } else {
            // If the encrypted store yields no value, first() emits the empty placeholder list
            // instead.
            encryptedPayeeStore.getValue(PayeeList::class.java, key).first(createMockPayeeList())
        }
    }

    override fun findPayee(payeeId: String, paymentType: String?): Maybe<Payee> {
        return fetchPayeeList2(paymentType).flatMapMaybe { payeeList ->
            val firstPayee = payeeList.getAll().firstOrNull { it.id != null && it.id == payeeId }
            if (firstPayee != null) {
                Maybe.just(firstPayee)
            } else {
                Maybe.empty()
            }
        }
    }

    override fun updatePayee(payId: String, payIdName: String, payIdType: String, createPayee: Boolean): Single<Payee> {
        return getAccountIdObservable().flatMap { accountId -> buildPayIdPayee(payId, payIdName, payIdType, accountId, createPayee) }
    }

    override fun deletePayee(payee: Payee): Completable {
        // The payee is sent through editPayee rather than deletePayee. toSingleDefault turns the
        // Completable into a Single so it can be chained after the account lookup, and
        // ignoreElement then turns it back.
        return getAccountIdObservable()
                .flatMap { accountId -> payeeService.editPayee(PayeeDtoMapper().toPayeeDto(payee), accountId).toSingleDefault(accountId) }
                .ignoreElement()
                .subscribeOn(requestScheduler.ioScheduler)
                .doOnComplete(cacheEvictionAction("postEditPayee"))
    }

    override fun disablePayee(payee: Payee): Completable {
        // Payees without an id are not deleted on the server
        val payeeDto = PayeeDtoMapper().toPayeeDto(payee)
        // The "deletePayee" dependency is invalidated after either branch completes, including the
        // local no-op.
        return (if (payeeDto.id == null) Completable.complete() else payeeService.deletePayee(payeeDto))
                .subscribeOn(requestScheduler.ioScheduler)
                .doOnComplete(cacheEvictionAction("deletePayee"))
    }

    override fun getBiller(billerCode: String): Observable<Biller> {
        return payeeService.getBiller(billerCode).toObservable()
                .map { billerDto -> BillerMapper().toBiller(billerDto) }
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getBsb(bsbCode: String): Observable<Bsb> {
        return payeeService.getBsb(bsbCode).toObservable().map { bsbDto -> BsbMapper().toBsb(bsbDto) }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun addBillerPayee(biller: Biller, crn: String, nick: String?, createPayee: Boolean): Single<Payee> {
        return getAccountIdObservable().flatMap { accountId -> buildBpayPayeeObservable(biller, crn, nick, accountId, createPayee) }
    }

    override fun isPayIdValid(payId: String?): Boolean {
        // Needs the NPP flag on. When the whitelist flag is also on, payId must equal one of the
        // whitelisted MACs. For example, NPP on, whitelist on and an empty whitelist gives false
        // for any payId.
        return featureFlagManager.isAllowed(featureFlagNppPayments)
                && (!featureFlagManager.isAllowed(featureFlagNppUseWhiteList)
                || getWhiteListedMacs().any { it.mac == payId })
    }

    override fun searchPayIdPayees(payId: String): Single<PayeeList> {
        return payeeService.searchPayIdPayees(payId)
                .flatMap { payeeDto ->
                    try {
                        Single.just(PayIdPayeeListTransformer().transform(payeeDto))
                    } catch (e: MessageWalletException) {
                        Single.error(e)
                    }

                }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Wrapped as an RxJava Function so it can be passed straight to Single.map in
     * getAccountIdObservable.
     */
    private fun accountIdObservableMapper(): Function<AccountList, String> {
        return Function { accountList -> accountIdPreferNonCc(accountList) }
    }

    private fun cachePayeeOnSuccess(): Consumer<Payee> {
        return Consumer { payee ->
            if (!payee.id.isNullOrBlank()) {
                // Reads the raw cache directly. When no list is cached, a new list holding only
                // this payee is stored.
                var payeeList: PayeeList? = cache[PayeeList::class.java, "getPayeeList"]
                if (payeeList == null) {
                    payeeList = PayeeList()
                }
                payeeList.add(payee)
                cache.put("getPayeeList", payeeList)
            } else {
                // A payee with a blank id cannot be matched by id later, so the whole list is
                // dropped and the next read fetches remotely.
                cache.remove("getPayeeList")
            }
        }
    }

    private fun evictPayeeCache(): Consumer<Payee> {
        return Consumer {
            // Removes the cached value and also invalidates dependents registered on
            // "getPayeeList".
            cache.remove("getPayeeList")
            cacheDependencyManager.invalidate("getPayeeList")
        }
    }

    private fun cacheEvictionAction(request: String): Action {
        return Action { cacheDependencyManager.invalidate(request) }
    }

    /**
     * The parameter named cache shadows the field within this method and only selects whether the
     * cache update is attached.
     */
    private fun cacheIfRequired(single: Single<Payee>, cache: Boolean): Single<Payee> {
        var finalSingle = single
        if (cache) {
            finalSingle = finalSingle.doOnSuccess(cachePayeeOnSuccess())
        }
        return finalSingle
    }

    private fun buildBpayPayee(biller: Biller, crn: String, nick: String?): Payee {
        val payee = Payee()
        payee.billerCode = biller.billerCode
        payee.reference = crn
        // An explicit nickname wins over the biller short name, while shortName always keeps the
        // biller's name.
        if (nick == null) {
            payee.description = biller.billerShortName
        } else {
            payee.description = nick
        }
        payee.paymentType = "bpay"
        payee.shortName = biller.billerShortName
        return payee
    }

    private fun createFundTransferPayee(bsbCode: String, accountName: String, accountNumber: String): Payee {
        val payee = Payee()
        payee.bsb = bsbCode
        payee.accountName = accountName
        payee.accountNumber = accountNumber
        payee.paymentType = "funds_transfer"
        return payee
    }

    private fun createPayIdPayee(payId: String, payIdName: String, payIdType: String): Payee {
        val payee = Payee()
        payee.payIdType = payIdType
        payee.payId = payId
        payee.payIdName = payIdName
        payee.paymentType = "npp"
        return payee
    }

    private fun extractErrorCodes(throwable: Throwable): List<String> {
        val errors = ArrayList<String>()
        // Only BusinessMacServiceThrowable carries error codes. Any other throwable yields an
        // empty list, which the BPAY path treats as recoverable.
        if (throwable is BusinessMacServiceThrowable) {
            errors.addAll(ErrorResponseHelper().getErrorCodes(throwable.macError as ErrorResponse))
        }
        return errors
    }

    private fun filterPayeesByType(payeeList: PayeeList, paymentType: String?): PayeeList {
        // Funds-transfer and BPAY payees are always kept. NPP payees are kept only when
        // isPayIdValid(paymentType) is true, and any other payment type is dropped.
        val payees = payeeList.getAll().filter {
            it.paymentType == "npp" && isPayIdValid(paymentType)
                    || it.paymentType == "funds_transfer"
                    || it.paymentType == "bpay"
        }

        // The result is a copy holding the filtered payees, not an in-place change to the fetched
        // list.
        return payeeList.copy(payees.toArrayList())
    }

    private fun checkNppEligibility(bsb: String?, accNumber: String?): Single<Boolean> {
        // Non-digits are removed from both inputs, and leading zeros are stripped from the second
        // only. Each is then compared with a fixed value, and a null input never matches.
        val selectedBsb = bsb?.extractDigits()
        val selectedAcc = accNumber?.extractDigits()?.stripLeadingZeros()
        val isEligible = selectedBsb == "093003"
                && selectedAcc == "316385"
        return isEligible.toSingle()
    }

    private fun getWhiteListedMacs(): List<NppWhiteListedMac> {
        return try {
            // Whitelist entries with a null or blank mac are dropped, and a missing config value
            // gives an empty list.
            remoteConfigProvider.get(NppWhiteListedMacWrapper::class.java, remoteConfigNameNppWhiteList)
                    ?.mapNotNull { mac -> mac.takeIf { !it.mac.isNullOrBlank() } } ?: emptyList()
        } catch (e: Exception) {
            timber.log.Timber.tag(PayeeRepositoryImpl::class.java.simpleName).e(e)
            emptyList()
        }
    }

    companion object {
        // First non credit card account, otherwise the first account
        private fun accountIdPreferNonCc(accountList: AccountList): String {
            // Returns the id of the first account whose type is not CREDIT_CARD, in list order.
            for (account in accountList.all) {
                if (account.accountTypeEnum != AccountType.CREDIT_CARD) {
                    return account.id
                }
            }
            // Reached only when every account is a credit card, so the first account's id is used.
            // On an empty list, next() throws NoSuchElementException.
            return accountList.all.iterator().next().id
        }
    }
}
