/*
 * Coordinates payment work as reactive streams. It builds, stores and looks up payment templates
 * in one encrypted list. It converts payment requests and sends them through PaymentService, and
 * it gathers pending dual-authorisation requests per account through a reactive cache. The
 * template calls share state: every write reads the whole list stored under "PaymentTemplateList",
 * changes it and writes it back. The fixed ids "default_payment_template" and
 * "resume_payment_template" mark the default and the resumable template.
 * authorizePendingDualAuthRequest confirms remotely, then storeAndSubmitRequest refreshes the
 * affected accounts, invalidates cache dependencies and records favourite account pairs.
 */
package app.payments

import kotlin.jvm.internal.Ref
import app.common.filterArrayIsInstance
import app.payment.mapper.PaymentRequestListMapper
import app.payments2.PaymentPermissionGate
import accounts.AccountFinder
import app.util.toArrayList
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.payment.model.PaymentRequestList
import com.valrevan.service.api.payment.model.PaymentRequestDtoListWrapper
import option.Option
import io.reactivex.Single
import io.reactivex.SingleSource
import accounts.AccountRepository
import analytics.AnalyticsTracker
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.payment.model.PaymentSchedule
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.repository.payment.model.TimingPaymentResult
import au.com.valrevan.repository.transaction.model.Transaction
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payment.PaymentService
import com.valrevan.service.api.payment.helper.isInternalTransfer
import com.valrevan.service.api.payment.model.DailyLimitDto
import com.valrevan.service.api.payment.model.DailyLimitLevel
import com.valrevan.service.api.payment.model.PaymentScheduleDto
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.payment.model.PaymentTemplateListDto
import com.valrevan.service.api.payment.model.RecipientDto
import com.valrevan.service.api.transaction.model.AddAttachmentDto
import app.common.PreferenceStore2
import app.common.SchedulerProvider
import app.common.StateSource
import errors2.MessageException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import log.logError
import app.payment.mapper.PaymentRequestMapper
import app.mfa.attachMfaAction
import option.None
import option.option
import payee.PayeeMapper
import app.reactive.toObservable
import app.reactive.toOptionalObservable
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import app.security.EncryptedRepository
import app.payment2.PaymentTemplateBuilder
import app.payment2.ScheduleDescriptions
import app.time.TimeSource
import java.io.File
import java.math.BigDecimal

/**
 * The two flag-name strings are keys looked up in featureFlagManager and remoteConfig on each call
 * rather than once, so a changed flag applies from the next call.
 */
open class PaymentModel(
    private val mPaymentService: PaymentService,
    internal val mAccountsRepository: AccountRepository,
    private val mPermissionsRepository: PaymentPermissionGate,
    private val mKronosRepository: TimeSource,
    private val paymentTimingRepository: TimingPaymentService,
    private val mPaymentPreference: FavoriteAccountsRepository,
    private val mRequestScheduler: SchedulerProvider,
    private val mCacheDependencyManager: DependencyRegistry,
    cache: Cache,
    private val encryptedRepository: EncryptedRepository,
    private val featureFlagManager: StateSource,
    private val useV5ApiFlagName: String,
    private val payeeRepository: PayeeRepository,
    private val remoteConfig: PreferenceStore2,
    private val dualAuthSignatureTypesFlagName: String,
    private val analytics: AnalyticsTracker,
    private val ioScheduler: Scheduler
) {

    /**
     * Wraps the injected Cache. Dual-auth request lists are read from it and written back by
     * DualAuthPendingPaymentRequestsFetcher under per-account keys.
     */
    private val paymentCache: ReactiveCache = ReactiveCache(cache)

    companion object {
        // Fixed reference suggestions for external payments; getSuggestionsExternal emits this
        // same list on each call.
        private val suggestionsExternal: List<String> = listOf("Rent", "Bills", "Savings", "Lunch", "Dinner", "Car", "Home", "Holiday", "CC payment")

        private val scheduledPaymentTypes = listOf("Just this once", "Recurring")

        // Public view of the scheduled payment types, exposing the same list that
        // getScheduledPaymentTypeObservable emits.
        val paymentTypes: List<String>
            get() = scheduledPaymentTypes

        // The full choice of end types. singleEndDateOption is the reduced choice that
        // getScheduleEndTypes returns when both of its flags are set.
        private val paymentEndTypes = listOf("Set end date", "No end date")
        private val singleEndDateOption = listOf("Set end date")
    }

    // Remote config value listing the signature types that make an account a dual authorisation account.
    class DualAuthSignatureTypes : ArrayList<String>()

    /**
     * Only "deferred" and "recurring" schedules become a template; any other schedule type yields
     * an error Single and builds nothing. The builder runs inside defer, so it executes on
     * subscription on the IO scheduler and any exception it throws becomes an error. The result is
     * then stored through addOrUpdatePaymentTemplate.
     */
    fun createPaymentTemplateFromSchedulePayment(transaction: Transaction,
                                                 paymentId: String? = null): Single<PaymentTemplateDto> {
        if (transaction.scheduleType == "deferred" || transaction.scheduleType == "recurring") {

            return Single.defer { Single.just(PaymentTemplateBuilder.createFromTransaction(transaction, paymentId)) }
                .flatMap { addOrUpdatePaymentTemplate(it) }
                .subscribeOn(mRequestScheduler.ioScheduler)
        } else {
            return Single.error(MacServiceThrowable("Type not supported"))
        }
    }

    /**
     * Decides whether confirmation uses the v5 API; the flag is read on each confirmation.
     */
    private fun isUseV5Api(): Boolean {
        return featureFlagManager.isAllowed(useV5ApiFlagName)
    }

    /**
     * The cache key joins the prefix, account id and limit. For example, account "A1" with limit
     * 10000 gives "getDualAuthTransactionsA110000", so the same account with another limit is
     * cached separately. Whatever the cache holds goes to DualAuthPendingPaymentRequestsFetcher,
     * which either reuses it or fetches and stores under the same key.
     */
    private fun getDualAuthPaymentRequestsForAccount(forceExecution: Boolean, accountId: String, limit: Int): Single<PaymentRequestList> {
        val key = "getDualAuthTransactions$accountId$limit"
        return paymentCache.watchOptional(PaymentRequestList::class.java, key)
            .flatMap(DualAuthPendingPaymentRequestsFetcher(forceExecution, this, accountId, limit, key))
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    private fun getDualAuthRequestsForAccounts(forceExecution: Boolean, accounts: List<Account>, limit: Int): Single<PaymentRequestList> {
        // Single.zip over an empty list signals an error instead of a value, so no accounts is
        // answered directly with an empty list.
        if (accounts.isEmpty()) {
            return Single.just<PaymentRequestList>(PaymentRequestList())
        } else {
            // An account whose request fails is logged and left out of the merged result.
            val observables = accounts.map { account ->
                this.getDualAuthPaymentRequestsForAccount(forceExecution, account.id, limit).toOptionalSingle()
                    .onErrorResumeNext { throwable: Throwable ->
                        throwable.logError("PaymentModel", analytics = analytics)
                        Single.just<Option<PaymentRequestList>>(None)
                    }
            }

            // Merges in account order. With accounts A, B and C where B fails, the result holds
            // A's requests followed by C's. An Option with no value adds nothing.
            return Single.zip(observables) { args ->
                @Suppress("UNCHECKED_CAST")
                PaymentRequestList(args.flatMap { (it as Option<PaymentRequestList>).get()?.paymentRequestList.orEmpty() }.toMutableList())
            }
        }
    }

    /**
     * Only accounts that pass isDualAuthAccount with the remote-config signature types are
     * queried, taken from the repository's account snapshot.
     */
    private fun getDualAuthPaymentRequests(forceExecution: Boolean, limit: Int): Single<PaymentRequestList> {

        return mAccountsRepository.getAccountListSnapshot()
            .map { cachedAccounts -> cachedAccounts.all.filterTo(ArrayList()) { it.isDualAuthAccount(getDualAuthSignatureTypes()) } }
            .flatMap { accounts -> this.getDualAuthRequestsForAccounts(forceExecution, accounts, limit) }
    }

    /**
     * A missing value and any exception from the remote-config read (which is logged) both give an
     * empty list, so callers always receive a list.
     */
    private fun getDualAuthSignatureTypes(): List<String> {
        try {
            val signatureTypes = remoteConfig[DualAuthSignatureTypes::class.java, dualAuthSignatureTypesFlagName]
            if (signatureTypes != null) {
                return signatureTypes.toList()
            }
        } catch (e: Exception) {
            e.logError("PaymentModel", analytics = analytics)
        }
        return emptyList()
    }

    /**
     * Every template read and write starts here. An absent stored list reads as an empty
     * PaymentTemplateListDto, so first use needs no setup.
     */
    private val cachedTemplateList: PaymentTemplateListDto
        get() {
            val paymentTemplateListDto: PaymentTemplateListDto? = encryptedRepository.get<PaymentTemplateListDto>(PaymentTemplateListDto::class.java, "PaymentTemplateList")
            return paymentTemplateListDto ?: PaymentTemplateListDto()
        }

    /**
     * Passes 10000 as the limit, so each dual-auth account is asked for up to 10000 requests.
     */
    fun getAllDualAuthPaymentRequests(forceExecution: Boolean): Single<PaymentRequestList> {
        return getDualAuthPaymentRequests(forceExecution, 10000)
    }

    /**
     * Emits the stored resume template when it is present and fresh, and completes empty when it
     * is missing or stale. A missing template surfaces from getPaymentTemplate as MessageException
     * and is turned into empty here; other errors still fail the Maybe.
     */
    val resumePaymentTemplate: Maybe<PaymentTemplateDto>
        get() {
            return getPaymentTemplate("resume_payment_template")
                .flatMap<Option<PaymentTemplateDto>> {
                    // A resume template older than one day is discarded.
                    if (System.currentTimeMillis() - it.timeCreated > 24 * 1 * 60 * 60 * 1000) {
                        // The age limit is 24*60*60*1000 = 86,400,000 ms. A template created
                        // 86,400,001 ms ago is removed from storage before the empty result is
                        // emitted.
                        return@flatMap removePaymentTemplate("resume_payment_template")
                            .andThen(Single.just<Option<PaymentTemplateDto>>(None))
                    } else {
                        return@flatMap option(it).toSingle()
                    }
                }
                .onErrorReturn {
                    // Rethrowing inside onErrorReturn passes any non-MessageException error
                    // downstream unchanged.
                    if (it !is MessageException) {
                        throw it
                    }
                    None
                }
                .flatMapMaybe { templateOption -> templateOption.get()?.let { Maybe.just(it) } ?: Maybe.empty() }
        }

    /**
     * LinkedHashMap keeps insertion order, so callers see weekly, fortnightly, monthly, quarterly.
     * Each value is the description built from the given date for that frequency.
     */
    fun getScheduleFrequencyOptions(date: String): Observable<Map<String, String>> {
        val map: MutableMap<String, String> = LinkedHashMap<String, String>()

        map.put("weekly", ScheduleDescriptions.describeSchedule(date, "weekly"))
        map.put("fortnightly", ScheduleDescriptions.describeSchedule(date, "fortnightly"))
        map.put("monthly", ScheduleDescriptions.describeSchedule(date, "monthly"))
        map.put("quarterly", ScheduleDescriptions.describeSchedule(date, "quarterly"))

        return Observable.just<Map<String, String>>(map)
    }

    fun getScheduledPaymentTypeObservable(): Observable<List<String>> {
        return Observable.just<List<String>>(scheduledPaymentTypes)
    }


    /**
     * The account is looked up first because the service call needs its token; an account with no
     * token gives a "token is null" error. Items emitted by the service stream are dropped, so
     * only completion or error passes on.
     */
    fun deleteAttachment(attachmentId: String, accountId: String): Completable {
        return mAccountsRepository.getAccount(accountId)
            .flatMapCompletable(
                {
                    it.token?.let {
                        mPaymentService.deleteAttachment(it, attachmentId)
                            .ignoreElements()
                    }
                    ?: Completable.error(MacServiceThrowable("token is null"))
                }
            )
    }

    /**
     * The cache dependency "postDeletePaymentRequest" is invalidated only after the service
     * completes; a failed delete leaves the cached data as it was.
     */
    fun deletePaymentRequestRemote(paymentRequest: PaymentRequest): Completable {
        return mPaymentService.postDeletePaymentRequest(PaymentRequestMapper().toDto(paymentRequest))
            .doOnComplete(invalidateCacheAction("postDeletePaymentRequest"))
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * The conversion runs inside defer, so a transaction without a schedule makes the Completable
     * fail rather than throwing at call time. The request emitted by toSingleDefault is then
     * discarded by ignoreElement.
     */
    fun deletePaymentRequest(transaction: Transaction): Completable {
        return Single.defer { Single.just<PaymentRequest>(this.transactionToPaymentRequest(transaction)) }
            .flatMap { paymentRequest -> deletePaymentRequestRemote(paymentRequest).toSingleDefault(paymentRequest) }
            .ignoreElement()
    }

    /**
     * Sends the edited request and maps the returned DTO back to a PaymentRequest. Unlike the
     * delete, it invalidates no cache.
     */
    fun editPaymentRequest(id: String?, paymentRequest: PaymentRequest): Single<PaymentRequest> {
        return mPaymentService.editPaymentRequest(id, PaymentRequestMapper().toDto(paymentRequest))
            .map(ToPaymentRequestFromDto)
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Maps the service response with ToPaymentRequestFromResponse, a different mapper from the one
     * used by the edit and confirm calls.
     */
    fun postPaymentRequest(id: String?, paymentRequest: PaymentRequest): Single<PaymentRequest> {
        return mPaymentService.postPaymentRequest(id, PaymentRequestMapper().toDto(paymentRequest))
            .map(ToPaymentRequestFromResponse)
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * With a payee, asks the repository for the accounts that can pay that payee; without one,
     * returns the full account list.
     */
    fun getAccountsForExternalPayment(payee: Payee? = null): Single<AccountList> {
        return payee?.let { mAccountsRepository.getAccountsForPayee2(it) } ?: mAccountsRepository.getAccountList()
    }

    /**
     * confirmProperty and the v5 flag are forwarded to the service. The MFA action tagged
     * "PAYMENT" is attached before the returned DTO is mapped to a PaymentRequest.
     */
    fun postConfirmPaymentRequest(id: String?, paymentRequest: PaymentRequest,
                                  confirmProperty: Boolean = false): Single<PaymentRequest> {
        return mPaymentService.postConfirmPayment(id, PaymentRequestMapper().toDto(paymentRequest),
            confirmProperty, isUseV5Api()).attachMfaAction("PAYMENT")
            .map(ToPaymentRequestFromDto)
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Removes the account with the given id from the snapshot, so it cannot be both source and
     * target. With a null id nothing is removed, because account ids are non-null strings.
     */
    fun getAccountsForInternalPayment(id: String? = null): Single<AccountList> {
        return mAccountsRepository.getAccountListSnapshot()
            .map { accountList -> AccountList(ArrayList(accountList.all.filter { it.id != id })) }
    }

    /**
     * An empty id completes at once without touching storage. Otherwise every template with that
     * id is filtered out and the whole list is written back; an unknown id rewrites the list
     * unchanged.
     */
    fun removePaymentTemplate(paymentTemplateId: String): Completable {
        if (paymentTemplateId.isEmpty()) {
            return Completable.complete()
        }
        return Single.fromCallable<PaymentTemplateListDto> { this.cachedTemplateList }
            .flatMap<PaymentTemplateListDto>({ paymentTemplateListDto ->
                Single.just(paymentTemplateListDto.copy(paymentTemplates = paymentTemplateListDto.paymentTemplates.filter { it.id != paymentTemplateId }))
            })
            .map { paymentTemplateListDto ->
                encryptedRepository.putValue("PaymentTemplateList", paymentTemplateListDto)
            }
            .ignoreElement()
            .subscribeOn(ioScheduler)
    }

    /**
     * Unlike getAccountsForInternalPayment, this reads through getAccounts(false) rather than the
     * snapshot, and it sorts by name after excluding the id.
     */
    fun getSortedAccounts(id: String? = null): Single<AccountList> {
        return getAllAccounts()
            .map { accountList -> AccountList(ArrayList(accountList.all.filter { it.id != id })).sortByName() }
    }

    fun getAllAccounts(): Single<AccountList> {
        return mAccountsRepository.getAccounts(false)
    }

    fun resumePaymentTemplateRemoval(): Completable {
        return removePaymentTemplate("resume_payment_template")
    }

    /**
     * The time source is read inside fromCallable on the IO scheduler, so the date reflects
     * subscription time, not call time.
     */
    fun formatDate(dateFormat: String): Single<String> {
        return Single.fromCallable<String> { mKronosRepository.getDateFormatted(dateFormat) }
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * The limit applies when the payee's type is "funds_transfer" or the level is MAC_LEVEL; the
     * error is returned only when both are false. For example, a payee of another type at
     * MAC_LEVEL still queries the service.
     */
    fun getDailyLimit(resourceId: String, payee: PayeeDto, level: DailyLimitLevel): Single<DailyLimitDto> {
        if (payee.paymentType != "funds_transfer" &&
            (level != DailyLimitLevel.MAC_LEVEL)) {
            return Single.error(MacServiceThrowable("Daily limit not applicable"))
        }
        return mPaymentService.getDailyLimitOfAccount(resourceId, payee, level)
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Copies the checksum, id, amount, type and account fields, then the schedule.
     * transaction.schedule and its scheduleType must be non-null, otherwise !! throws
     * NullPointerException.
     */
    fun transactionToPaymentRequest(transaction: Transaction): PaymentRequest {
        val paymentRequest: PaymentRequest = PaymentRequest()

        paymentRequest._checksum = transaction.checkSum
        paymentRequest.id = transaction.id
        paymentRequest.amount = transaction.amount
        paymentRequest.paymentType = transaction.paymentType
        paymentRequest.scheduleType = transaction.scheduleType
        paymentRequest.fromAccountId = transaction.fromAccountId
        paymentRequest.fromAccountId = transaction.fromAccountId
        paymentRequest.toAccountId = transaction.toAccountId
        paymentRequest.toAccountName = transaction.toAccountName
        paymentRequest.toAccountNumber = transaction.toAccountNumber
        paymentRequest.description = transaction.description

        val schedule: PaymentSchedule = PaymentSchedule()

        schedule.firstPaymentDate = transaction.schedule!!.firstPaymentDate
        schedule.frequency = transaction.schedule!!.frequency
        schedule.lastPaymentDate = transaction.schedule!!.lastPaymentDate
        schedule.nextPaymentDate = transaction.schedule!!.nextPaymentDate
        schedule.scheduleType = transaction.schedule!!.scheduleType!!

        paymentRequest.schedule = schedule
        return paymentRequest
    }

    /**
     * Reads the template stored under "default_payment_template"; it errors with MessageException
     * when none has been saved yet.
     */
    val defaultPaymentTemplate: Single<PaymentTemplateDto>
        get() {
            return getPaymentTemplate("default_payment_template")
        }

    /**
     * Stores the result under "default_payment_template", replacing the previous default.
     */
    fun updateDefaultPaymentTemplateForPayee(payee: PayeeDto, paymentId: String? = null): Single<PaymentTemplateDto> {
        return updatePaymentTemplate(payee, "default_payment_template", paymentId)
    }

    /**
     * Emits only the reason text of each permission check result.
     */
    fun getDenialReasonForPayeeAccount(payee: Payable, account: Account, scheduleType: String): Observable<String> {
        return mPermissionsRepository.validatePaymentRequest(payee.payableId, payee.paymentType,
            account.id, scheduleType).map { it.reason }
    }

    /**
     * The payee check, run alongside the template lookup, tells whether the payee needs an EFT code
     * from a CMA account. The payee then sets the template's payment type, category, CRN and EFT
     * needs; if the check fails, the update fails and nothing is saved.
     */
    fun updatePaymentTemplate(payee: PayeeDto, paymentTemplateId: String?, paymentId: String?): Single<PaymentTemplateDto> {
        // The template's recipient is replaced by one holding just the payee. A null paymentId
        // stays null in that copy but reaches ApplyPayeeToTemplate as an empty string.
        return Single.zip(
            getPaymentTemplate(paymentTemplateId)
                .map { paymentTemplateDto -> paymentTemplateDto.copy(paymentId = paymentId, recipient = RecipientDto(toPayee = payee)) },
            payeeRepository.checkPayeeExists(payee.bsb, payee.accountNumber),
            PairTemplateWithFlag<PaymentTemplateDto, Boolean, Pair<PaymentTemplateDto, Boolean>>()
        )
            .map(ApplyPayeeToTemplate(payee, paymentId.orEmpty()))
            .flatMap { paymentTemplateDto -> addOrUpdatePaymentTemplate(paymentTemplateDto) }
    }

    /**
     * The File is created at call time. The account's token is needed for the upload, and a
     * missing token yields a "token is null" error.
     */
    fun addAttachment(accountId: String, path: String, mimeType: String): Single<AddAttachmentDto> {
        val file: File = File(path)
        return mAccountsRepository.getAccount(accountId)
            .flatMap(
                {
                    it.token?.let {
                        mPaymentService.addPaymentAttachment(it, file, mimeType)
                    }
                    ?: Single.error(MacServiceThrowable("token is null"))
                }
            )
    }

    /**
     * Only the source account changes; the updated template is saved again under the default id.
     */
    fun updateDefaultTemplate(paymentRequest: PaymentRequest): Single<PaymentTemplateDto> {
        return defaultPaymentTemplate
            .map { it.copy(fromAccountId = paymentRequest.fromAccountId) }
            .flatMap { saveDefaultTemplate(it) }
    }

    /**
     * Forces the id to the default id whatever id the given template carries, so saving any
     * template here overwrites the default.
     */
    fun saveDefaultTemplate(paymentTemplateDto: PaymentTemplateDto): Single<PaymentTemplateDto> {
        return addOrUpdatePaymentTemplate(paymentTemplateDto.copy(id = "default_payment_template"))
    }

    /**
     * The returned Single emits the input template, not the stored list.
     */
    fun addOrUpdatePaymentTemplate(paymentTemplateDto: PaymentTemplateDto): Single<PaymentTemplateDto> {
        // A template without an id could never be matched by getPaymentTemplate, which compares
        // against a non-empty id, so it is rejected before storage is read.
        if (paymentTemplateDto.id == null) {
            return Single.error(IllegalArgumentException("paymentTemplateDto can not be null nor be paymentTemplateDto.id"))
        }
        // Replace, then sort. Given [A(timeCreated 5), B(3)] and a new B(9), the list first
        // becomes [A(5), B(9)] and is then sorted newest first to [B(9), A(5)]. The same id is
        // never stored twice.
        return Single.fromCallable<PaymentTemplateListDto> { this.cachedTemplateList }
            .map { paymentTemplateListDto ->
                paymentTemplateListDto.copy(paymentTemplates = paymentTemplateListDto.paymentTemplates.filter { it.id != paymentTemplateDto.id } + paymentTemplateDto)
            }
            .map { paymentTemplateListDto ->
                paymentTemplateListDto.copy(paymentTemplates = paymentTemplateListDto.paymentTemplates.sortedByDescending { it.timeCreated })
            }
            .map { paymentTemplateListDto ->
                encryptedRepository.putValue("PaymentTemplateList", paymentTemplateListDto)
                paymentTemplateDto
            }
            .subscribeOn(ioScheduler)
    }

    /**
     * Marks the template resumable and stores it under the fixed resume id, where
     * resumePaymentTemplate later finds it.
     */
    fun saveResumeTemplate(paymentTemplateDto: PaymentTemplateDto): Single<PaymentTemplateDto> {
        return addOrUpdatePaymentTemplate(paymentTemplateDto.copy(id = "resume_payment_template", isResumable = true))
    }

    /**
     * For an internal transfer to a preselected account, that target is excluded from the source
     * list. For an external payment to a preselected payee, the accounts able to pay that payee
     * are listed. Without a preselection, all internal or all external accounts are offered. An
     * error from a missing default template passes through.
     */
    fun getFromAccountsForDefaultTemplate(): Single<AccountList> {
        return defaultPaymentTemplate.flatMap { paymentTemplateDto ->
            if (paymentTemplateDto.isInternalTransfer()) {

                if (paymentTemplateDto.isPayingToPreSelected) {
                    val accountId = paymentTemplateDto.recipient?.toAccountId
                    getAccountsForInternalPayment(accountId)
                } else {
                    getAccountsForInternalPayment()
                }

            } else {

                if (paymentTemplateDto.isPayingToPreSelected) {
                    val payee : Payee? = paymentTemplateDto.recipient?.toPayee?.let { PayeeMapper().map(it) }
                    getAccountsForExternalPayment(payee)
                } else {
                    getAccountsForExternalPayment()
                }
            }
        }
    }

    /**
     * Confirms with no id and confirmProperty true, then runs the post-submit steps on the
     * confirmed request returned by the service.
     */
    fun authorizePendingDualAuthRequest(paymentRequest: PaymentRequest): Single<PaymentRequest> {
        return postConfirmPaymentRequest(null, paymentRequest, true)
            .flatMap { confirmedPaymentRequest -> storeAndSubmitRequest(confirmedPaymentRequest) }
    }

    fun getTimingDescription(scheduleDto: PaymentScheduleDto?): Single<String> {
        return paymentTimingRepository.describeSchedule(scheduleDto)
    }

    /**
     * Both checks use the to-account as payee and the from-account as source. An immediate denial
     * wins and the deferred one is used only when it is absent; for example, (None, "limit")
     * yields "limit". defaultIfEmpty turns an empty check into None so zip can still pair the two.
     */
    fun getDenialReasonsForAccounts(selectedFromAccount: Account, selectedToAccount: Account): Observable<Option<String>> {
        return Observables.zip(
            getDenialReasonForPayeeAccount(selectedToAccount, selectedFromAccount, "immediate").toOptionalObservable()
                .defaultIfEmpty(None),
            getDenialReasonForPayeeAccount(selectedToAccount, selectedFromAccount, "deferred").toOptionalObservable()
                .defaultIfEmpty(None)
        )
        { immediateReason, deferredReason -> if (immediateReason is None) deferredReason else immediateReason }
    }

    /**
     * A null or empty id fails with IllegalArgumentException, and an id that is not found fails
     * with MessageException; resumePaymentTemplate relies on that difference. The first template
     * with a matching id is returned.
     */
    open fun getPaymentTemplate(paymentId: String?): Single<PaymentTemplateDto> {
        if (paymentId != null && !paymentId.isEmpty()) {
            return Single.fromCallable<PaymentTemplateListDto> { this.cachedTemplateList }
                .flatMap<PaymentTemplateDto>({ paymentTemplateListDto ->
                    val paymentTemplateDto = paymentTemplateListDto.paymentTemplates.firstOrNull { it.id == paymentId }
                    if (paymentTemplateDto != null) {
                        Single.just(paymentTemplateDto)
                    } else {
                        Single.error(MessageException("Payment template not found"))
                    }
                })
                .subscribeOn(ioScheduler)
        } else {
            return Single.error(IllegalArgumentException("paymentId can not be null or empty"))
        }
    }

    fun storeAndSubmitRequest(paymentRequest: PaymentRequest): Single<PaymentRequest> {
        // Refreshes the accounts touched by the payment without waiting for the result.
        mAccountsRepository.refreshAccountsWhere { account -> account.id == paymentRequest.fromAccountId || account.id == paymentRequest.toAccountId }
            .subscribe({ }, { throwable -> throwable.printStackTrace() })
        // The refresh above starts when this method is called, even if the returned Single is
        // never subscribed. The cache invalidation and the favourite recording below run only on
        // subscription, in that order.
        return Single.just<PaymentRequest>(paymentRequest)
            .doOnSuccess(invalidateCacheConsumer("postPaymentRequest"))
            .doOnSuccess(saveFavoriteAccounts())
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Both helpers ignore what they receive and only invalidate the named cache dependency.
     */
    private fun invalidateCacheConsumer(request: String): Consumer<Any> {
        return Consumer<Any> { mCacheDependencyManager.invalidate(request) }
    }

    private fun invalidateCacheAction(request: String): Action {
        return Action { mCacheDependencyManager.invalidate(request) }
    }

    /**
     * Records the from and to account ids of a submitted request as a favourite pair.
     */
    private fun saveFavoriteAccounts(): Consumer<PaymentRequest> {
        return Consumer<PaymentRequest> { request ->
            val fromAccountId = request.fromAccountId
            val toAccountId = request.toAccountId
            mPaymentPreference.addFavoriteFromTo(fromAccountId, toAccountId)
        }
    }

    /**
     * paymentDate is passed as the service's third argument, which the interface names reference.
     */
    fun getTimingPayment(fromAccountId: String, recipientDto: RecipientDto, paymentDate: String): Single<TimingPaymentResult> {
        return paymentTimingRepository.submitTimingPayment(fromAccountId, recipientDto, paymentDate)
    }

    fun getSuggestionsExternal(): Observable<List<String>> {
        return Observable.just<List<String>>(suggestionsExternal)
    }

    /**
     * Setting both flags gives only "Set end date"; any other combination gives both choices.
     */
    fun getScheduleEndTypes(singleEnd: Boolean, noEnd: Boolean): Observable<List<String>> {
        if (singleEnd && noEnd) {
            return Observable.just<List<String>>(singleEndDateOption)
        }
        return Observable.just<List<String>>(paymentEndTypes)
    }

    /**
     * Repayments are matched to the passed accounts by resourceId, and concatMap handles them one
     * at a time in order. The final sort is by balance, ascending; Kotlin's sortedBy puts null
     * balances first, so [null, 50, 20] sorts to [null, 20, 50].
     */
    fun getRepaymentsSortedByBalance(toAccounts: List<Account>, isReplay: Boolean, from: Int?): Single<List<RepaymentAndAccount>> {
        return formatDate("yyyy-MM-dd")
            .flatMap { formattedDate ->
                RepaymentsForAccounts(Ref.ObjectRef(), this, toAccounts, isReplay, from).invoke(formattedDate)
            }
            .flattenAsObservable { repayments ->
                repayments.map { repayment -> Pair(repayment, toAccounts.firstOrNull { it.resourceId == repayment.resourceId }) }
            }
            .concatMap { (repayment, account) ->
                account?.let {
                    // The flag is true when at least one other account can fund the repayment,
                    // since the target account itself is excluded.
                    getAccountsForInternalPayment(it.id)
                        .map { fromAccounts -> RepaymentAndAccount(repayment, it, fromAccounts.all.isNotEmpty()) }
                        .toObservable()
                }
                    // Repayments without a matching account get an empty placeholder account.
                    ?: RepaymentAndAccount(repayment, Account(), false).toObservable()
            }
            .toList()
            .map<List<RepaymentAndAccount>> { it.sortedBy { repaymentAndAccount -> repaymentAndAccount.repaymentToAccount.position?.balance } }
    }

    /**
     * Saves the result as the default template; timeSent defaults to the current time at the call.
     */
    fun createTransferTemplate(fromAccount: Account? = null, toAccount: Account? = null,
                                                 timeSent: Long = System.currentTimeMillis(),
                                                 reference: String? = null,
                                                 amount: BigDecimal? = null,
                                                 isPayingToPreSelected: Boolean = false): Single<PaymentTemplateDto> {
        return createPaymentTemplateForTransfers(fromAccount, toAccount, timeSent, reference, amount,
            "default_payment_template", isPayingToPreSelected)
    }

    /**
     * Payee counterpart of createTransferTemplate, which also saves under the default id.
     */
    fun createDefaultPaymentTemplateForPayee(payable: Payable? = null, timeSent: Long = System.currentTimeMillis(),
                                             fromAccount: Account? = null,
                                             id: String? = null,
                                             amount: BigDecimal? = null,
                                             eft: String? = null): Single<PaymentTemplateDto> {
        return createPaymentTemplateForPayable(payable, timeSent, fromAccount, id,
            amount, eft, "default_payment_template")
    }

    /**
     * Zips four sources: the account snapshot, the account for the payable, the template build and
     * the payee existence check. Only the built template is used, but a failure in any source
     * fails the whole creation and nothing is saved. The template starts with an immediate
     * schedule and the given amount and EFT.
     */
    fun createPaymentTemplateForPayable(payable: Payable?, timeSent: Long,
                                        fromAccount: Account?, id: String?,
                                        amount: BigDecimal?, eft: String?,
                                        paymentTemplateId: String?): Single<PaymentTemplateDto> {
        return Singles.zip(
            mAccountsRepository.getAccountListSnapshot(),
            mAccountsRepository.getAccountForPayable(payable),
            Single.defer {
                val paymentTemplateDto: PaymentTemplateDto = PaymentTemplateBuilder.createPayment(payable, fromAccount, timeSent, id, paymentTemplateId)
                val scheduleDto: PaymentScheduleDto = PaymentScheduleDto()
                scheduleDto.scheduleType = "immediate"
                paymentTemplateDto.scheduleDto = scheduleDto
                paymentTemplateDto.amount = amount
                paymentTemplateDto.eft = eft
                paymentTemplateDto.toSingle()
            },
            payeeRepository.checkPayeeExists(payable?.bsb, payable?.formattedAccountNumber)
        ) { _, _, paymentTemplate, _ ->
                paymentTemplate
            }
            .flatMap { paymentTemplate -> addOrUpdatePaymentTemplate(paymentTemplate) }
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Builds inside defer so the builder runs on subscription on the IO scheduler. The template
     * gets an immediate schedule and is then stored.
     */
    fun createPaymentTemplateForTransfers(fromAccount: Account?, toAccount: Account?,
                                          timeSent: Long, paymentId: String?,
                                          amount: BigDecimal?, paymentTemplateId: String?,
                                          isPayingToPreSelected: Boolean): Single<PaymentTemplateDto> {
        return Single.defer {
            val paymentTemplateDto: PaymentTemplateDto = PaymentTemplateBuilder.createTransfer(fromAccount,
                                                                                               toAccount,
                                                                                               timeSent,
                                                                                               paymentId,
                                                                                               amount,
                                                                                               paymentTemplateId,
                                                                                               isPayingToPreSelected)
            val scheduleDto: PaymentScheduleDto = PaymentScheduleDto()
            scheduleDto.scheduleType = "immediate"

            paymentTemplateDto.scheduleDto = scheduleDto

            Single.just(paymentTemplateDto)
        }
            .flatMap<PaymentTemplateDto> { paymentTemplateDto -> addOrUpdatePaymentTemplate(paymentTemplateDto) }
            .subscribeOn(mRequestScheduler.ioScheduler)
    }


    /**
     * Serves as the flatMap step after a cache read. From what the cache holds, it returns either
     * the cached list or a fresh fetch that is written back under requestId.
     */
    class DualAuthPendingPaymentRequestsFetcher(val forceRefresh: Boolean, val paymentModel: PaymentModel, val accountId:String, val pageSize:Int, val requestId:String?) : (Option<PaymentRequestList>) -> SingleSource<out PaymentRequestList> {

        /**
         * Maps a service response wrapper to the model list, using a new PaymentRequestListMapper
         * on each call.
         */
        object PaymentRequestDtoMapper: (PaymentRequestDtoListWrapper) -> PaymentRequestList {
            override fun invoke(paymentRequestListDto: PaymentRequestDtoListWrapper): PaymentRequestList {
                return PaymentRequestListMapper().toPaymentRequestList(paymentRequestListDto)
            }
        }

        // Uses the cached list unless a refresh is forced or nothing is cached
        override fun invoke(cached: Option<PaymentRequestList>): SingleSource<out PaymentRequestList> {
            // cached.get() is null when nothing is cached, and forceRefresh set to true always
            // fetches.
            return  cached.get().let {
                if(forceRefresh.not() && null != it) {
                    Single.just(it)
                } else {
                    // This path needs a non-null requestId, otherwise !! throws
                    // NullPointerException. The fetched list is put into paymentCache only on
                    // success.
                    paymentModel.mPaymentService.getDualAuthPendingPaymentRequests(accountId, pageSize).map(PaymentRequestDtoMapper).doOnSuccess(paymentModel.paymentCache.valuePutter(requestId!!))
                }
            }
        }
    }
    /**
     * Keeps only the PaymentRequestList entries of the array, in order, and concatenates their
     * requests; null and other entries are skipped.
     */
    object PaymentRequestListMerger: (Array<Any?>) -> PaymentRequestList {
        override fun invoke(list: Array<Any?>): PaymentRequestList {
            val paymentRequests = list.filterArrayIsInstance(PaymentRequestList::class.java).map { it.paymentRequestList }.flatten()

            return PaymentRequestList().apply { paymentRequestList.addAll(paymentRequests) }
        }

    }

    /**
     * Returns the denial's reason text.
     */
    object AccountIdSelector: (PaymentPermissionGate.Denial) -> String {
        override fun invoke(denial: PaymentPermissionGate.Denial): String {
            return denial.reason
        }
    }

    /**
     * A null accountId leaves the list as it is; otherwise every account that
     * AccountFinder.matchesPartially reports against the id is dropped. The result is sorted by
     * name in both cases.
     */
    class RemoveAccountAndSortFunction(val accountId:String?): (AccountList) -> AccountList {
        override fun invoke(accountList: AccountList): AccountList {
            return when (accountId) {
                null -> accountList
                else -> accountList.copy(accountList.accountList.filter { AccountFinder.matchesPartially(it.id, accountId).not() }.toArrayList())
            }.sortByName()
        }
    }

    /**
     * Performs the same removal as RemoveAccountAndSortFunction, without sorting.
     */
    class RemoveAccountFunction(val accountId:String?): (AccountList) -> AccountList {
        override fun invoke(accountList: AccountList): AccountList {
            return accountId?.let { accountList.copy(accountList.accountList.filter { AccountFinder.matchesPartially(it.id, accountId).not() }.toArrayList()) }?: accountList
        }
    }
}
