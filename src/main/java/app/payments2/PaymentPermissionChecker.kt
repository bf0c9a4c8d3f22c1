/*
 * Decides which payment kinds a user may make from a PaymentPermissionList kept in RepositoryCache
 * under the key "getPaymentPermissions". The app-wide flags read only that cache, and they report
 * an empty or missing list as allowing everything; PayID also needs a feature flag.
 * paymentPermissions tries the cache first and then the service, and it stores each list it
 * fetches. refreshPermissions fills the cache and clearPermissions empties it, so all of these
 * must keep the same key. Per-account checks take a list of PaymentPermission, find the account's
 * entry and match its rules by payment type, schedule type and payee account.
 */
package app.payments2

import analytics.AnalyticsTracker
import app.common.RepositoryCache
import app.common.SchedulerProvider
import app.common.StateSource
import app.common.takeFirstValid
import app.security.EncryptedRepository
import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.permissions.model.PaymentPermissionList
import au.com.valrevan.repository.permissions.model.PaymentRule
import au.com.valrevan.repository.permissions.model.PaymentTypePermission
import com.valrevan.service.api.permission.PermissionsService
import option.None
import option.Option
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class PaymentPermissionChecker(
    private val mPermissionsService: PermissionsService,
    private val mRequestScheduler: SchedulerProvider,
    repository: EncryptedRepository,
    private val cacheTimeout: Long,
    private val featureFlagManager: StateSource,
    private val featureFlarNppPayments: String,
    private val fallbackPolicy: AnalyticsTracker?
) : PaymentPermissionGate {

    /**
     * The list is read, written and removed through the literal key "getPaymentPermissions", so
     * changing that key in one place would leave the stored list unreachable from the others.
     */
    private val mObservableCache = RepositoryCache(repository)

    // region Predicates
    fun PaymentPermissionList.anyPermissionMatches(
        doesRuleApply: (PaymentPermission) -> Boolean
    ): Boolean {
        // An empty list yields true, so with nothing loaded every flag built on this reads as
        // enabled; for example, observeTransfersEnabled on an empty cache emits true.
        if (paymentPermissionList.isEmpty()) {
            return true
        }

        return paymentPermissionList.any(doesRuleApply)
    }

    /**
     * True when any rule has the given payment type and an "allow" permission, both compared
     * ignoring case; the rule-matching methods below compare exactly.
     */
    fun PaymentPermission.hasRuleOfType(
        paymentType: String
    ) = rules.any {
        it.paymentType.equals(paymentType, ignoreCase = true) && it.permission.equals("allow", ignoreCase = true)
    }

    /**
     * A null scheduleType matches any rule; otherwise the rule's scheduleType must contain it, and
     * a rule with no scheduleType fails. For example, type "bpay" with schedule "weekly" matches a
     * bpay rule whose scheduleType contains "weekly".
     */
    fun ruleMatchesType(paymentType: String, scheduleType: String?, rule: PaymentRule) =
        rule.paymentType == paymentType && (scheduleType == null || rule.scheduleType?.contains(scheduleType) ?: false)

    /**
     * Because ruleMatchesType already requires equal payment types, this is always false when
     * paymentType is "internal_transfer".
     */
    fun isExternalRule(paymentType: String, scheduleType: String?, rule: PaymentRule) =
        ruleMatchesType(paymentType, scheduleType, rule) && rule.paymentType != "internal_transfer"

    /**
     * Internal-transfer rules also restrict the payee: a null toAccountId allows any payee,
     * otherwise payeeAccountId must be in it.
     */
    fun isInternalTransferRule(
        paymentType: String,
        scheduleType: String?,
        payeeAccountId: String?,
        rule: PaymentRule
    ) = ruleMatchesType(paymentType, scheduleType, rule) &&
        rule.paymentType == "internal_transfer" &&
        (rule.toAccountId == null || payeeAccountId in rule.toAccountId!!)

    /**
     * Scans rules in order and returns the first matching "allow" rule at once; otherwise it
     * returns the last matching non-allow rule, or null when nothing matches or permission is
     * null. For example, [deny A, allow A] gives the allow rule, and [deny A with reason r1, deny
     * A with reason r2] gives r2's rule.
     */
    fun findMatchingRule(
        payeeAccountId: String?,
        paymentType: String,
        scheduleType: String?,
        permission: PaymentPermission?
    ): PaymentRule? {
        var denialRule: PaymentRule? = null
        permission?.let { accountPermission ->
            for (rule in accountPermission.rules) {
                if (isInternalTransferRule(paymentType, scheduleType, payeeAccountId, rule) ||
                    isExternalRule(paymentType, scheduleType, rule)
                ) {
                    if (rule.permission == "allow") {
                        return rule
                    } else {
                        denialRule = rule
                    }
                }
            }
        }
        return denialRule
    }

    /**
     * Linear search that returns the first entry whose accountId equals exactly; later duplicates
     * are never reached.
     */
    fun findPermissionForAccount(
        accountId: String,
        paymentPermissions: List<PaymentPermission>
    ): PaymentPermission? {
        paymentPermissions.forEach { permission ->
            if (permission.accountId == accountId) {
                return permission
            }
        }
        return null
    }
    // endregion

    override fun observeTransfersEnabled(): Single<Boolean> =
        observePaymentPermissions()
            .map {
                // Enabled when any account has an allowed "funds_transfer" rule, or when no
                // permissions are cached.
                it.anyPermissionMatches {
                    it.hasRuleOfType("funds_transfer")
                }
            }

    override fun observePaymentsEnabled(): Single<Boolean> =
        observePaymentPermissions()
            .map {
                it.anyPermissionMatches { permission ->
                    permission.hasRuleOfType("internal_transfer")
                }
            }

    override fun observeScheduledEnabled(): Single<Boolean> =
        observePaymentPermissions()
            .map {
                // Scheduled payments need any allowed rule other than internal_transfer, compared
                // case-sensitively here.
                it.anyPermissionMatches { permission ->
                    permission.rules.any { rule -> rule.paymentType != "internal_transfer" && rule.permission == "allow" }
                }
            }

    override fun canBpay(): Single<Boolean> =
        observePaymentPermissions()
            .map {
                it.anyPermissionMatches {
                    it.hasRuleOfType("bpay")
                }
            }

    override fun clearPermissions() {
        // Flags built on observePaymentPermissions then see an empty list and report everything
        // enabled until the list is stored again.
        mObservableCache.removeKey("getPaymentPermissions")
    }

    /**
     * Runs on the IO scheduler, converts and caches the fetched list, then drops the value so
     * callers only see completion or the service error.
     */
    override fun refreshPermissions(): Completable =
        mPermissionsService.getPaymentPermissions()
            .map(RemoteDtoToPermissionListMapper)
            .doOnSuccess(mObservableCache.storeConsumer("getPaymentPermissions"))
            .ignoreElement()
            .subscribeOn(mRequestScheduler.ioScheduler)

    override fun checkPermissionForAccountAndPayee(
        payeeAccountId: String?,
        paymentType: String,
        accountId: String,
        paymentPermissions: List<PaymentPermission>,
        scheduleType: String?
    ): String? {
        // An empty accountId throws IllegalArgumentException before any lookup.
        require(accountId.isNotEmpty()) { "accountId can not be empty" }

        // Only a rule whose permission is exactly "deny" yields its reason; no match, an allow
        // rule or any other permission value gives null, meaning not denied.
        return findMatchingRule(
            payeeAccountId,
            paymentType,
            scheduleType,
            findPermissionForAccount(accountId, paymentPermissions)
        )?.takeIf { rule ->
            rule.permission == "deny"
        }?.reason
    }

    override fun validatePaymentRequest(
        payeeAccountId: String?,
        paymentType: String,
        accountId: String,
        scheduleType: String?
    ): Observable<PaymentPermissionGate.Denial> =
        paymentPermissions
            .flatMapObservable {
                // Uses the cache-then-service list from paymentPermissions, not the cache-only
                // list the flags read.
                val reason =
                    checkPermissionForAccountAndPayee(
                        payeeAccountId,
                        paymentType,
                        accountId,
                        it.paymentPermissionList,
                        scheduleType
                    )

                // A null reason means allowed, so the stream completes without emitting anything.
                if (reason == null) {
                    Observable.empty()
                } else {
                    // Re-checks with the schedule ignored: true means an allow rule exists for
                    // this type and payee, so the denial comes from the requested schedule.
                    val isDueToSchedule =
                        hasAllowedRule(payeeAccountId, paymentType, accountId, it.paymentPermissionList)

                    Observable.just(PaymentPermissionGate.Denial(reason, isDueToSchedule))
                }
            }

    // Cached permissions only, falling back to an empty list when nothing is cached
    private fun observePaymentPermissions(): Single<PaymentPermissionList> =
        mObservableCache.getValue(PaymentPermissionList::class.java, "getPaymentPermissions")
            .first(emptyPermissionList())
            .subscribeOn(mRequestScheduler.ioScheduler)

    private fun emptyPermissionList(): PaymentPermissionList = PaymentPermissionList()

    override fun hasPermission(
        accountId: String,
        paymentPermissions: List<PaymentPermission>
    ): Boolean {
        require(accountId.isNotEmpty()) { "accountId can not be empty" }

        var validRule: PaymentRule? = null
        // return@forEach moves on to the next rule rather than stopping, so validRule ends as the
        // last allowed internal_transfer rule; only whether it is null matters.
        findPermissionForAccount(accountId, paymentPermissions)?.let { accountPermission ->
            accountPermission.rules?.forEach { rule ->
                if (rule.paymentType == "internal_transfer" && rule.permission == "allow") {
                    validRule = rule
                    return@forEach
                }
            }
        }
        return validRule != null
    }

    override fun hasSchedulePermission(
        accountId: String,
        paymentPermissions: List<PaymentPermission>
    ): Boolean {
        require(accountId.isNotEmpty()) { "accountId can not be empty" }

        var validRule: PaymentRule? = null
        // Same scan as hasPermission, but it accepts any allowed rule that is not an internal
        // transfer; an unknown account gives false.
        findPermissionForAccount(accountId, paymentPermissions)?.let { accountPermission ->
            accountPermission.rules?.forEach { rule ->
                val isAllowedNotInternalTransfer =
                    rule.paymentType != "internal_transfer" && rule.permission == "allow"
                if (isAllowedNotInternalTransfer) {
                    validRule = rule
                    return@forEach
                }
            }
        }

        return validRule != null
    }

    override fun observeTypePermissionFor(accountId: String?): Single<PaymentTypePermission> {
        // A null accountId falls back to the app-wide flags; otherwise the booleans come from
        // paymentPermissions, and an account with no entry gives all false.
        return accountId?.run {
            paymentPermissions
                .map {
                    // Here PayID follows the account's "npp" rule directly, without the
                    // feature-flag check that canPayId applies.
                    findPermissionForAccount(this, it.paymentPermissionList)?.run {
                        PaymentTypePermission(
                            hasRuleOfType("funds_transfer"),
                            hasRuleOfType("bpay"),
                            hasRuleOfType("npp")
                        )
                    } ?: PaymentTypePermission(false, false, false)
                }
        } ?: observeTypePermission()
    }

    /**
     * zip waits for all three cache-only checks, and the argument order sets the fields: funds
     * transfer, BPAY, PayID.
     */
    override fun observeTypePermission(): Single<PaymentTypePermission> =
        Single.zip(observeTransfersEnabled(), canBpay(), canPayId()) { transfer, bpay, payId ->
            PaymentTypePermission(transfer, bpay, payId)
        }
            .subscribeOn(mRequestScheduler.ioScheduler)

    override val paymentPermissions: Single<PaymentPermissionList> get() {
        // An empty cache yields None instead of an error, so concat can move on to the service.
        val cache: Single<Option<PaymentPermissionList>> =
            mObservableCache.getValue(PaymentPermissionList::class.java, "getPaymentPermissions")
                .map(PermissionListSuccessMapper).first(None)

        // Stores each fetched list in the cache, then wraps it so both sources share one type.
        val permissionObs: Single<Option<PaymentPermissionList>> =
            mPermissionsService.getPaymentPermissions()
                .map(DtoToPermissionListMapper)
                .doOnSuccess(mObservableCache.storeConsumer("getPaymentPermissions"))
                .map(PermissionListCachedMapper)

        // concat subscribes to the service call only after the cache Single finishes, and
        // takeFirstValid chooses the result. Any error becomes an empty list, for which
        // validatePaymentRequest reports no denial.
        return Single.concat(cache, permissionObs)
            .takeFirstValid(cacheTimeout, fallbackPolicy)
            .onErrorReturn { emptyPermissionList() }
            .subscribeOn(mRequestScheduler.getScheduler("getPaymentPermissions"))
    }

    /**
     * Passes a null scheduleType, so any allow rule for this type and payee counts whatever its
     * schedule; an unknown account gives false.
     */
    fun hasAllowedRule(
        payeeAccountId: String?,
        paymentType: String,
        accountId: String,
        paymentPermissions: List<PaymentPermission>
    ): Boolean {
        require(accountId.isNotEmpty()) { "accountId can not be empty" }

        return findPermissionForAccount(accountId, paymentPermissions)?.run {
            rules?.find {
                it.permission == "allow" && (
                    isInternalTransferRule(paymentType, null, payeeAccountId, it) || isExternalRule(
                        paymentType,
                        null,
                        it
                    )
                    )
            }
        } != null
    }

    /**
     * When the feature flag is off this emits false without reading the cache; otherwise it
     * follows the allowed "npp" rules like the other flags.
     */
    override fun canPayId(): Single<Boolean> =
        if (featureFlagManager.isAllowed(featureFlarNppPayments)) {
            observePaymentPermissions()
                .map {
                    it.anyPermissionMatches {
                        it.hasRuleOfType("npp")
                    }
                }
        } else Single.just(false)
}
