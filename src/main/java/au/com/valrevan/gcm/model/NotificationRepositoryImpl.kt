/*
 * Implements the notification repository on top of the remote notification service, running each
 * request on the IO scheduler from the scheduler provider. Push history and alerts share one flow:
 * fetch a page, append it to the cached list when a paging token was given or replace the list
 * when not, store it under a string key, then emit what the cache holds. Notification types and
 * the category catalogue are read from a reactive cache first, with a fresh fetch that is filtered
 * against the user's accounts and then stored. Edits to types and rules are built as new objects
 * and sent back as DTOs, after which a dependency key is invalidated. Status queries zip the push
 * feature flag, the device's registration and an enabled count into one NotificationStatus.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.notification.model.AccountSetting
import au.com.valrevan.repository.notification.model.Category
import au.com.valrevan.repository.notification.model.CategorySetting
import analytics.AnalyticsTracker
import app.auth.PushTokenStore
import app.auth.UserRepository
import app.accounts.TokenProvider
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import app.common.AppException
import app.common.ModelWrapper
import app.common.ObservablePreferences
import app.common.RepositoryCache
import app.common.RequestCache
import app.common.SchedulerProvider
import app.common.StateSource
import app.common.takeFirstValid
import app.core.ServerEnvironment
import app.notification2.NotificationRepository
import app.notification2.NotificationStatus
import app.notification2.PushSettings
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import app.security.EncryptedRepository
import app.util.removeWhere
import accounts.AccountRepository
import category.NotificationListMapper
import category.AlertCountMapper
import category.AlertListMapper
import category.CategoryListMapper
import category.NotificationTypeListMapper
import device.DeviceId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Singles
import option.Option
import option.option
import timber.log.Timber
import teldalia.MessageWalletException
import au.com.valrevan.repository.notification.model.AccountNotificationSetting
import au.com.valrevan.repository.notification.model.AccountNotificationSettingsList
import au.com.valrevan.repository.notification.model.Alert
import au.com.valrevan.repository.notification.model.AlertCount
import au.com.valrevan.repository.notification.model.AlertList
import au.com.valrevan.repository.notification.model.CategoryList
import au.com.valrevan.repository.notification.model.CategoryNotificationSetting
import au.com.valrevan.repository.notification.model.CategoryRule
import au.com.valrevan.repository.notification.model.NotificationList
import au.com.valrevan.repository.notification.model.NotificationRule
import au.com.valrevan.repository.notification.model.NotificationType
import au.com.valrevan.repository.notification.model.NotificationTypeList
import au.com.valrevan.repository.notification.model.PushNotification
import au.com.valrevan.repository.notification.model.sort
import com.valrevan.service.api.account.model.JointAccountApprovalDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.gcm.NotificationService
import com.valrevan.service.api.gcm.NotificationServiceImpl
import com.valrevan.service.api.gcm.model.AccountSettingDto
import com.valrevan.service.api.gcm.model.CategoryRuleDto
import com.valrevan.service.api.gcm.model.CategorySettingDto
import com.valrevan.service.api.gcm.model.NotificationRulesRequestDtoWrapper
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationRuleDto
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeDto
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDto
import java.util.Collections

/*
 * Keeps the accounts whose product type is eligible in one of the categories and whose source is eligible.
 */
fun List<Account>.filterEligible(categories: List<Category>) = run {
    // Flattens the eligibleProducts of every category into one list and drops duplicates; for
    // example, categories listing ["offset", "core_cash"] and ["core_cash"] give ["offset",
    // "core_cash"].
    val eligibleProducts = (categories.fold(mutableListOf<String>()) { eligibleProducts, category ->
        eligibleProducts.addAll(category.eligibleProducts)
        // The fold lambda must return the accumulator, and addAll returns a Boolean, so the list
        // itself is returned here.
        eligibleProducts
    }).distinct()
    // Matches on the derived product type from getProductType rather than the raw productType, so
    // a core cash account is looked up as "core_cash"; an account must also pass the source check.
    filter { account -> eligibleProducts.contains(account.getProductType()) && account.hasEligibleSource() }
}

/**
 * The cash-and-core check runs before the account type, so a core cash account that is also OFFSET
 * yields "core_cash". Any other account that is not OFFSET needs a non-null productType, or the !!
 * throws a NullPointerException.
 */
private fun Account.getProductType(): String =
    if (product.productType == "cash" && source == "core") {
        "core_cash"
    } else {
        // Reached only for accounts that are not core cash.
        when (accountTypeEnum) {
            AccountType.OFFSET -> "offset"
            else -> product.productType!!
        }
    }

/**
 * The source is compared ignoring case, so "Mortgages" is also excluded. A null source skips the
 * let, the elvis gives false, and the negation makes the account eligible.
 */
private fun Account.hasEligibleSource() = !(source?.let { it.equals("mortgages", true) } ?: false)

/*
 * Keeps, for each account setting, only the category settings whose category is eligible for the account's product type.
 */
fun List<AccountSetting>.filterEligible(
    accounts: List<Account>,
    categories: List<Category>
) = map { accountSetting ->
    val account = accounts.find { account -> accountSetting.accountId == account.id }
    // When no account has this setting's accountId, productType is null and that null is what gets
    // looked up in each category's eligibleProducts.
    val productType = account?.getProductType()
    // A category setting is kept only if its category id exists in the catalogue and that category
    // lists the account's product type; an unknown category id, or a null eligibleProducts, falls
    // through to the elvis false and the setting is dropped.
    val eligibleCategorySettings = accountSetting.categories.filter { categorySetting: CategorySetting ->
        categories.find { it.id == categorySetting.category }?.let {
            it.eligibleProducts?.contains(productType)
        } ?: false
    }
    // Only the categories are narrowed; id, enabled and accountId are copied, and settings are
    // never removed, so the output has the same size as the input.
    accountSetting.copy(categories = eligibleCategorySettings)
}

/**
 * Most methods wrap one service call and subscribe it on mRequestScheduler.ioScheduler. The
 * feature flags are passed in by name and are checked against featureFlagManager on every call, so
 * a flag change takes effect without rebuilding this object.
 */
class NotificationRepositoryImpl(
    internal val mNotificationService: NotificationService,
    internal val mRequestScheduler: SchedulerProvider,
    private val mRepository: ObservablePreferences,
    private val mEnvironment: ServerEnvironment,
    private val mGcmAppVersion: String,
    private val mDeviceId: DeviceId,
    private val mUserModel: UserRepository,
    private val mUserProperties: PushTokenStore,
    cache: Cache,
    private val mCacheExpiryMs: Long,
    private val mCacheDependencyManager: DependencyRegistry,
    private val mAccountsRepository: AccountRepository,
    private val featureFlagManager: StateSource,
    private val isPushNotificationEnabledFeatureFlagName: String,
    mEncryptedRepository: EncryptedRepository,
    private val pushNotificationProvider: TokenProvider,
    private val clusterRequest: RequestCache,
    private val analytics: AnalyticsTracker,
    private val customPushFeatureFlagName: String,
    private val pushNotificationSettingsByAccountFlagName: String
) : NotificationRepository {

    /**
     * mObservableCache holds the notification types and the catalogue under "getNotificationTypes"
     * and "getCatalogue", while repository holds history, alerts and rule settings under
     * "getNotificationHistory", "getAlerts" and "getNotificationRules"; each key is read and
     * written in only one of the two stores.
     */
    val mObservableCache: ReactiveCache = ReactiveCache(cache)
    val repository: RepositoryCache = RepositoryCache(mEncryptedRepository)

    /**
     * Uses the same "getAlerts" key as updateAlerts, so both fetch the first page and write the
     * same cache entry.
     */
    override fun getAlerts(): Observable<AlertList> {
        return getAlertsCluster("getAlerts")
    }

    /**
     * Gets the number of alerts.
     */
    override fun countAlerts(): Single<AlertCount> {
        // The count is only mapped from the service DTO; it is neither cached nor derived from the
        // stored AlertList.
        return mNotificationService.countAlerts()
            .flatMap { Single.just(AlertCountMapper.toAlertCount(it)) }
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Persists the last seen value to the backend.
     */
    override fun markAlertLastSeen(id: String): Completable {
        return mNotificationService.markAlertLastSeen(id).subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Persists the read state to the backend.
     */
    override fun markAlertRead(ids: List<String>): Completable {
        // All ids go to the backend in one call. The cached AlertList is not touched, so locally
        // stored alerts keep their old state until the next refresh rewrites them.
        return mNotificationService.markAlertRead(ids).subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * A null pagingToken is what getAlerts treats as a full reload. The page is rebuilt into a new
     * AlertList that keeps the same alerts in order and carries the page's own paging token.
     */
    private fun fetchAlerts(pagingToken: String? = null): Single<AlertList> {
        return mNotificationService.getAlerts(pagingToken)
            .map { AlertListMapper.toAlertList(it) }
            .flatMap { alertList ->
                Observable.fromIterable(alertList.list)
                    .flatMapSingle { alert -> Single.just(alert) }
                    .toList()
                    .map { alerts -> AlertList(alerts, alertList.pagingToken) }
            }.subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Watches the cached push notification history and refreshes it from the backend.
     *
     * @return Observable&lt;ModelWrapper&lt;NotificationList&gt;&gt; a wrapped list of push notifications
     */
    override fun watchNotificationHistory(): Observable<ModelWrapper<NotificationList>> {
        // The clustered fetch is the refresh source, and mCacheExpiryMs is passed as the age
        // limit. The "getNotificationHistory" key is also read and written by addNotification,
        // getNotificationList and markNotificationAsRead, so their changes go to the same stored
        // list this method watches.
        return repository.watchWithRefresh(
            NotificationList::class.java,
            "getNotificationHistory",
            { getNotificationsHistoryCluster("getNotificationHistory") },
            mCacheExpiryMs
        )
    }

    override fun watchPushNotificationEnabled(): Observable<Boolean> {
        // Reads the same "push_notification_enabled" preference that
        // setPushNotificationAsActivated and setPushNotificationAsDeactivated write, with true as
        // the default when nothing has been stored.
        return mRepository.observeBoolean("push_notification_enabled", true)
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Retrieves the current push notification history from the backend.
     *
     * @return Single&lt;NotificationList&gt; a list of push notifications
     */
    private fun fetchNotificationHistory(pagingToken: String? = null): Single<NotificationList> {
        // Each request asks for DEFAULT_SIZE_NOTIFICATION_HISTORY (200) items.
        return mNotificationService.getNotificationHistory(pagingToken, DEFAULT_SIZE_NOTIFICATION_HISTORY).flatMap {
            // The mapping runs inside flatMap so that its failure becomes an error signal. Only a
            // MessageWalletException is logged to analytics first; any other exception from the
            // mapper reaches subscribers without being logged.
            try {
                Single.just(NotificationListMapper.toNotificationList(it))
            } catch (exception: MessageWalletException) {
                analytics.logException(exception)
                Single.error<NotificationList>(exception)
            }
        }
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Get the notification history of the current user and store it in the cache.
     *
     * @param key             the key to use to store the list in the cache
     * @param pagingToken     an optional token used to retrieve a subset of the data
     * @return                an Observable to the notification list
     */
    internal fun getNotificationsHistory(
        key: String,
        pagingToken: String? = null
    ): Observable<NotificationList> {
        // Fetches one page, then reads the cached list under key, or an empty NotificationList if
        // none is stored. Without a paging token the fresh page replaces the cache; with one it is
        // appended to the cached items. For example, 200 cached items and a next page of 50 give
        // 250 items carrying the new page's token. The result is stored and then read back, so
        // subscribers receive what the cache holds rather than the merged object.
        return fetchNotificationHistory(pagingToken)
            .flatMapObservable { freshData ->
                repository.getValue(NotificationList::class.java, key)
                    .defaultIfEmpty(NotificationList())
                    .map { cachedData ->
                        if (pagingToken == null) freshData else mergeNotificationList(cachedData, freshData)
                    }
                    .doOnNext(repository.storeConsumer(key))
                    .flatMap { repository.getValue(NotificationList::class.java, key) }
            }.subscribeOn(mRequestScheduler.ioScheduler)
    }

    private fun getNotificationsHistoryCluster(key: String): Observable<NotificationList> {
        // No paging token is passed, so requests through this path always start from the first
        // page and replace the stored history.
        return clusterRequest.runCached(key) { getNotificationsHistory(key) }
    }

    /**
     * Appends fresh items after the cached ones without removing duplicates, so a notification
     * present in both appears twice. The result takes the fresh page's token; when that token is
     * null, FetchNextPage stops requesting further pages.
     */
    internal fun mergeNotificationList(cachedData: NotificationList, freshData: NotificationList): NotificationList {
        val mergedList = ArrayList<PushNotification>()
        mergedList.addAll(cachedData.pushNotificationList)
        mergedList.addAll(freshData.pushNotificationList)
        return NotificationList(mergedList.toList(), freshData.pagingToken)
    }

    /**
     * Same append rule as mergeNotificationList. A null list on either side counts as empty
     * through orEmpty, so AlertList(null, null) from an empty cache merges cleanly.
     */
    internal fun mergeAlertList(cachedData: AlertList, freshData: AlertList): AlertList {
        val mergedList = ArrayList<Alert>()
        mergedList.addAll(cachedData.list.orEmpty())
        mergedList.addAll(freshData.list.orEmpty())
        return AlertList(mergedList.toList(), freshData.pagingToken)
    }

    /**
     * Add a new push notification to the notification list
     *
     * @param pushNotification the new push notification to add
     */
    override fun addNotification(pushNotification: PushNotification): Single<PushNotification> {
        // Reads the cached history once through firstOrError, with an empty list when nothing is
        // stored, and applies AddNotificationMerge to it. The result is stored under the same key
        // before the "transactionViaPushNotification" dependency is invalidated, because
        // doOnSuccess callbacks run in order. The final map hands back the caller's notification,
        // not the stored list.
        return repository
            .getValueOrDefault(NotificationList::class.java, "getNotificationHistory", NotificationList())
            .firstOrError()
            .map { AddNotificationMerge(pushNotification)(it) }
            .doOnSuccess(repository.storeConsumer("getNotificationHistory"))
            .doOnSuccess { mCacheDependencyManager.invalidate("transactionViaPushNotification") }
            .map { pushNotification }
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    override fun getNotificationList(
        filter: (PushNotification) -> Boolean,
        comparator: Comparator<PushNotification>?,
        limit: Long
    ): Single<List<PushNotification>> {
        // Sorting happens before filtering and the limit, so the limit keeps the first matches in
        // comparator order; with limit 3 and 10 matches, the first 3 after sorting are returned. A
        // null comparator keeps the cached order, a limit of 0 yields an empty list, and a
        // negative limit makes take throw an IllegalArgumentException.
        return repository
            .getValueOrDefault(NotificationList::class.java, "getNotificationHistory", NotificationList())
            .firstOrError()
            .map { it.pushNotificationList }
            .map { list -> if (comparator != null) list.sortedWith(comparator) else list }
            .flatMap { list ->
                Observable.fromIterable(list)
                    .filter { filter.invoke(it) }
                    .take(limit)
                    .toList()
            }
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Works only on the local cache and makes no backend call. MarkAsRead sets isRead on each
     * cached item whose notificationId matches any given notification; ids that are not in the
     * cache are ignored.
     */
    override fun markNotificationAsRead(notificationListToMarkAsRead: List<PushNotification>): Completable {
        return repository.getValueOrDefault(NotificationList::class.java, "getNotificationHistory", NotificationList())
            .firstOrError()
            .map { list: NotificationList -> MarkAsRead(notificationListToMarkAsRead)(list) }
            .doOnSuccess(repository.storeConsumer("getNotificationHistory"))
            .subscribeOn(mRequestScheduler.ioScheduler)
            .ignoreElement()
    }

    /**
     * Fetches and caches any notification history available on the backend.
     */
    override fun updateNotificationHistory(): Completable {
        // Emitted lists are discarded, so completion signals only that the first page was fetched
        // and stored; a fetch error is passed on as the Completable's error.
        return getNotificationsHistoryCluster("getNotificationHistory")
            .ignoreElements()
    }

    /**
     * Fetches and caches any alerts available on the backend.
     */
    override fun updateAlerts(): Completable {
        // Like updateNotificationHistory, this fetches only the first page of alerts and replaces
        // the stored "getAlerts" entry.
        return getAlertsCluster("getAlerts")
            .ignoreElements()
    }

    override fun registerDeviceToPushNotification(): Completable {
        return Completable.error(AppException("Not implemented"))
    }

    /**
     * Gets the installation ids of the devices registered for push notifications.
     *
     * @return the Single&lt;List&lt;String&gt;&gt; result of the request.
     */
    override fun getRegisteredDevices(): Single<List<String>> {
        // isUserPushRegistered checks the device id against this list of installation ids.
        return mNotificationService.getRegisteredDevices()
            .map { getEnabledInstallationIds(it) }
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Registers the accounts again when push notifications are available and enabled.
     *
     * @param list     the list of accounts to register
     * @return           Completable that completes when nothing has to be registered
     */
    override fun updateGcm(list: List<Account>?, jwtToken: String): Completable {
        // There are three outcomes: with the feature flag off the result is a MacServiceThrowable
        // error; with the flag on but push disabled by the user, or a null or empty list, it
        // completes without any request; otherwise the accounts are registered. The empty check
        // matters because registerAccountsToPushNotification fails on an empty list.
        return if (isPushNotificationAvailable()) {
            if (!isPushNotificationEnabled || list == null || list.isEmpty()) {
                Completable.complete()
            } else {
                registerAccountsToPushNotification(list, jwtToken)
            }
        } else {
            Completable.error(MacServiceThrowable("Gcm is turned off"))
        }
    }

    /**
     * Unregisters this device from push notifications.
     *
     * @return Completable to indicate if the operation is successful
     */
    override fun unregister(): Completable {
        // Unregisters by deviceId, not mblauthDeviceId. The local flags are switched off only once
        // the call completes, so on error both preference stores keep their previous value.
        return mNotificationService.unregister(mDeviceId.deviceId)
                .doOnComplete {
                    setPushNotificationAsDeactivated()
                }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Attempt to retrieve the current alerts from the cache and refresh with the
     * latest data from the backend.
     *
     * @param key           The cache key to use
     * @param pagingToken   a paging id
     * @return              Observable&lt;AlertList&gt; the list of alerts
     */
    internal fun getAlerts(key: String, pagingToken: String? = null): Observable<AlertList> {
        // Follows the same fetch, merge, store and re-read flow as getNotificationsHistory, with
        // AlertList(null, null) as the empty default. Without a paging token the fresh page
        // replaces the stored alerts.
        return fetchAlerts(pagingToken)
            .flatMapObservable { freshData ->
                val alertList = repository.getValue(AlertList::class.java, key)
                    .defaultIfEmpty(AlertList(null, null))
                alertList.map { cachedData ->
                    if (pagingToken == null) freshData else mergeAlertList(cachedData, freshData)
                }
                    .doOnNext(repository.storeConsumer(key))
                    .flatMap { repository.getValue(AlertList::class.java, key) }
            }.subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Attempt to retrieve the current alerts from the cache and make a backend call with the
     * fresh api data.
     *
     * @return Observable&lt;AlertList&gt; the list of alerts
     */
    private fun getAlertsCluster(key: String): Observable<AlertList> {
        // Every call through this path omits the paging token, so it reloads from the first page.
        return clusterRequest.runCached(key) { getAlerts(key) }
    }

    /**
     * With refresh set the cache is skipped entirely, although fetchNotificationTypes still stores
     * its result. Either branch gives a NotificationTypeList, which is then unwrapped to its all
     * list.
     */
    override fun getNotificationTypes(refresh: Boolean): Single<List<NotificationType>> {
        val single =
            if (refresh) {
                fetchNotificationTypes("getNotificationTypes")
            } else {
                // The cached value comes first, then a fresh one; the first unexpired value is taken.
                Single.concat(
                    mObservableCache.watchOptional(
                        NotificationTypeList::class.java,
                        "getNotificationTypes"
                    ),
                    fetchNotificationTypes("getNotificationTypes").toOptionalSingle()
                )
                    .takeFirstValid(mCacheExpiryMs)
            }

        return single.map<List<NotificationType>> {
            it.all
        }.subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Loads all accounts, sends every account id to the service, maps and sorts the response, then
     * keeps only types relevant to those accounts. The value is stored after filtering, so the
     * cache under key holds the filtered list. An error from the accounts repository fails the
     * whole Single.
     */
    private fun fetchNotificationTypes(key: String): Single<NotificationTypeList> {
        return mAccountsRepository.getAccounts().map {
            it.all
        }.flatMap { accounts ->
            val ids = accounts.map { account -> account.id }
            mNotificationService.getNotificationTypes(ids)
                .map {
                    NotificationTypeListMapper().toNotificationTypeList(it)
                }
                .sort()
                .map {
                    filterNotificationsByAccounts(accounts, it)
                }
                .doOnSuccess(mObservableCache.valuePutter(key))
        }
    }

    /**
     * Retrieve the amount rule of the NotificationType.
     *
     * @param notificationType a NotificationType
     * @return the amount rule, only one with a positive value when isLastSet is true (or null if there is none)
     */
    override fun getNotificationAmountRule(notificationType: NotificationType, isLastSet: Boolean): NotificationRule? {
        val rules = notificationType.rules
        return rules?.firstOrNull {
            it.name == MIN_AMOUNT_RULE_ID && (!isLastSet || it.value.toDouble() > 0)
        }
    }

    override fun updateNotificationTypeAmount(notificationType: NotificationType, updatedAmount: String): NotificationType {
        // The type must have a matching "min_amount" rule, or the !! throws a
        // NullPointerException. The new rule keeps the old rule's name and texts, takes
        // updatedAmount as its value, and takes its account ids from the "enable" rule whose value
        // is "true", or null when there is none.
        val amountRule = getNotificationAmountRule(notificationType)!!
        val accountRule: NotificationRule? = getNotificationEnabledAccountRule(notificationType)
        val updatedAmountRule = NotificationRule(
            amountRule.name,
            amountRule.displayName,
            amountRule.description,
            updatedAmount,
            accountRule?.accountIds
        )

        val ruleList = ArrayList<NotificationRule>()
        // Every "min_amount" rule is removed, not only the one found, so the result holds exactly
        // one amount rule, appended after the other rules.
        ruleList.addAll(notificationType.rules.orEmpty().filter { it.name != MIN_AMOUNT_RULE_ID })
        ruleList.add(updatedAmountRule)

        // A new NotificationType is built from the original fields plus the rebuilt rule list; the
        // rules list of the passed-in type is not modified.
        return NotificationType(
            notificationType.category,
            notificationType.displayName,
            notificationType.description,
            notificationType.channel,
            notificationType.enabled,
            notificationType.canDisable,
            ruleList,
            notificationType.eligibleProducts,
            notificationType.categoryRank
        )
    }

    override fun updateNotificationTypeAccounts(notificationType: NotificationType,
        enabledAccounts: ArrayList<String>,
        disabledAccounts: ArrayList<String>
    ): NotificationType {
        // Any rule named "enable" qualifies, whatever its value, and a missing one makes the !!
        // throw. The rebuilt rules carry the texts of that first rule.
        val enabledRule = getNotificationRuleByName(notificationType, "enable")!!
        val updatedEnabledRule = NotificationRule(
            enabledRule.name,
            enabledRule.displayName,
            enabledRule.description,
            "true",
            enabledAccounts
        )

        // A "false" rule is added only when there are disabled accounts; with enabled [a, b] and
        // disabled [] the type ends up with a single "enable" rule of value "true" holding [a, b].
        val updatedDisabledRule: NotificationRule? =
            if (disabledAccounts.isNotEmpty()) {
                NotificationRule(
                    enabledRule.name,
                    enabledRule.displayName,
                    enabledRule.description,
                    "false",
                    disabledAccounts
                )
            } else {
                null
            }

        val ruleList = ArrayList<NotificationRule>()
        // All previous "enable" rules, both "true" and "false", are dropped before the new ones
        // are appended.
        ruleList.addAll(notificationType.rules.orEmpty().filter { it.name != "enable" })
        ruleList.add(updatedEnabledRule)
        if (updatedDisabledRule != null) {
            ruleList.add(updatedDisabledRule)
        }

        return NotificationType(
            notificationType.category,
            notificationType.displayName,
            notificationType.description,
            notificationType.channel,
            notificationType.enabled,
            notificationType.canDisable,
            ruleList,
            notificationType.eligibleProducts,
            notificationType.categoryRank
        )
    }

    override fun updateNotificationType(notificationType: NotificationType): Single<List<NotificationType>> {
        // Replaces every type whose displayName matches, and sends the whole list to the service.
        // If nothing matches, the list goes unchanged and the given type is not added. The
        // service's response is mapped, sorted and returned; it is not written to mObservableCache
        // here, and only the "updateNotificationType" dependency is invalidated.
        return getNotificationTypes()
            .flatMap { notificationList ->
                val updatedList = ArrayList<NotificationType>()
                for (type in notificationList) {
                    if (type.displayName == notificationType.displayName) {
                        updatedList.add(notificationType)
                    } else {
                        updatedList.add(type)
                    }
                }

                mNotificationService
                    .updateNotificationType(transformToNotificationTypeListDto(updatedList))
                    .map {
                        NotificationTypeListMapper().toNotificationTypeList(it)
                    }
                    .sort()
                    .map<List<NotificationType>> {
                        it.all
                    }
            }.doOnSuccess(invalidateCacheDependencies("updateNotificationType"))
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Converts each type in order; the DTO list has the same size and order as the input.
     */
    private fun transformToNotificationTypeListDto(notificationTypes: ArrayList<NotificationType>): NotificationTypeListDto {
        val notificationTypeListDto = NotificationTypeListDto()
        val notificationTypeDtoList = ArrayList<NotificationTypeDto>()
        for (notificationType in notificationTypes) {
            notificationTypeDtoList.add(transformToNotificationTypeDto(notificationType))
        }
        notificationTypeListDto.notificationTypes = (notificationTypeDtoList)

        return notificationTypeListDto
    }

    private fun transformToNotificationTypeDto(notificationType: NotificationType): NotificationTypeDto {
        // Null rules stay null in the DTO. categoryRank is not copied onto the DTO here.
        val notificationTypeDto = NotificationTypeDto()
        val notificationRuleDtoList: ArrayList<NotificationRuleDto>? =
            notificationType.rules?.let { list ->
                list.map { transformToNotificationRuleDto(it) }
                    .toCollection(ArrayList())
            }

        notificationTypeDto.canDisable = notificationType.canDisable
        notificationTypeDto.category = notificationType.category
        notificationTypeDto.description = notificationType.description
        notificationTypeDto.enabled = notificationType.enabled
        notificationTypeDto.displayName = notificationType.displayName
        notificationTypeDto.rules = notificationRuleDtoList
        notificationTypeDto.channel = notificationType.channel
        notificationTypeDto.eligibleProducts = notificationType.eligibleProducts

        return notificationTypeDto
    }

    /**
     * Copies the five rule fields one-to-one; the value string is sent exactly as stored, for
     * example "true", "false" or an amount.
     */
    private fun transformToNotificationRuleDto(rule: NotificationRule): NotificationRuleDto {
        val notificationRuleDto = NotificationRuleDto()
        notificationRuleDto.accountIds = rule.accountIds
        notificationRuleDto.description = rule.description
        notificationRuleDto.displayName = rule.displayName
        notificationRuleDto.name = rule.name
        notificationRuleDto.value = rule.value

        return notificationRuleDto
    }

    /**
     * A null list gives 0. getEnabledNotifications turns an empty list into the sentinel first, so
     * 0 here means that types exist but none is enabled.
     */
    private fun calculateActiveNotifications(list: List<NotificationType>?): Int {
        var activeNoti = 0
        // Counts the enabled notification types
        list?.forEach {
            if (it.enabled) activeNoti++
        }

        return activeNoti
    }

    override fun getNotificationStatus(force: Boolean): Single<NotificationStatus> {
        // Zips three sources: the feature flag, the registration check, and an enabled count. The
        // count request runs only when the custom push flag is allowed; otherwise it is the -1
        // sentinel. Here the count comes from account settings, while the no-argument
        // getPushNotificationStatus counts notification types instead.
        return Singles.zip(
            isPushNotificationAvailable().toSingle(),
            isUserPushRegistered(force),
            getEnabledPushNotifications(featureFlagManager.isAllowed(customPushFeatureFlagName))
        ) { isPushNotificationAvailable, option, count ->
            getPushNotificationStatus(
                isPushNotificationAvailable,
                option,
                count
            )
        }
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    private fun getPushNotificationStatus(
        isPushNotificationAvailable: Boolean,
        option: Option<Boolean>,
        count: Int
    ): NotificationStatus {
        // The flag is checked first, so with push unavailable the result is Unknown whatever the
        // registration says. If the Option holds true the status is On; an empty Option (get() is
        // null) or false gives Off.
        return when {
            !isPushNotificationAvailable -> NotificationStatus.Unknown
            option.get() ?: false -> {
                val pushSettings =
                    if (option.get() == true && featureFlagManager.isAllowed(customPushFeatureFlagName))
                        // PushSettings is attached only when the custom push flag is allowed and
                        // the count is not the -1 sentinel: a count of 3 gives
                        // On(PushSettings(3)), while -1 gives On(null).
                        if (count != NUM_OF_ENABLED_NOTIFICATIONS_DEFAULT) PushSettings(count) else null
                    else null
                NotificationStatus.On(pushSettings)
            }
            else -> NotificationStatus.Off
        }
    }

    override fun setPushNotificationAsActivated() {
        // Writes both the preference read by isPushNotificationEnabled and
        // watchPushNotificationEnabled, and the PushTokenStore flag, so that the two stay in step.
        mRepository.putBoolean("push_notification_enabled", true)
        mUserProperties.setEnabled(true)
    }

    override fun setPushNotificationAsDeactivated() {
        // The counterpart of setPushNotificationAsActivated, writing false to both stores.
        mRepository.putBoolean("push_notification_enabled", false)
        mUserProperties.setEnabled(false)
    }

    /**
     * @return whether the push notification service is available
     */
    override fun isPushNotificationAvailable(): Boolean {
        // Depends only on the feature flag, not on the user's choice; isPushNotificationEnabled
        // adds the stored preference, which defaults to true.
        return featureFlagManager.isAllowed(isPushNotificationEnabledFeatureFlagName)
    }

    /**
     * Obtains whether the user of the app has previously enabled it.
     */
    override val isPushNotificationEnabled: Boolean
        get() = isPushNotificationAvailable() && mRepository.getBoolean(
            "push_notification_enabled",
            true
        )

    override fun isGiftCardPurchaseOrRedemption(type: String?): Boolean {
        // Only the three exact lowercase strings match; null and any other casing return false.
        return type != null &&
            ("egift_card" == type || "egift_card_purchase" == type || "egift_card_redemption" == type)
    }

    override fun isUserPushRegistered(force: Boolean): Single<Option<Boolean>> {
        // force switches the lookup to mblauthDeviceId; otherwise the id used for registration and
        // unregistration is checked.
        val deviceId = if (force) {
            mDeviceId.mblauthDeviceId
        } else {
            mDeviceId.deviceId
        }

        // Any error while listing devices falls back to isPushNotificationEnabled, meaning the
        // feature flag and the stored preference. The Boolean is then wrapped in an Option that
        // getPushNotificationStatus reads.
        return getRegisteredDevices()
            .map { listIds ->
                listIds.contains(deviceId)
            }
            .onErrorReturn { isPushNotificationEnabled }
            .toOptionalSingle()
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    override fun registerAccount(accountId: String, jwtToken: String): Completable {
        // The service's returned value is dropped; only success or failure reaches the caller.
        return mNotificationService.registerAccount(accountId, jwtToken)
            .subscribeOn(mRequestScheduler.ioScheduler)
            .ignoreElement()
    }

    override fun watchNotificationSettingsByAccount(): Observable<ModelWrapper<AccountNotificationSettingsList>> {
        // The refresh source is the clustered rules fetch with filtering enabled, stored and
        // shared under the same "getNotificationRules" key.
        return repository.watchWithRefresh(
            AccountNotificationSettingsList::class.java,
            "getNotificationRules",
            { -> getNotificationSettingsByAccountCluster().toObservable() },
            mCacheExpiryMs
        )
    }

    /**
     * The catalogue is stored under "getCatalogue" by fetchCatalogue. fetchNotificationRules
     * depends on it to decide which accounts are eligible, so a catalogue error fails that fetch
     * too.
     */
    override fun getCategories(): Single<CategoryList> {
        // The cached value comes first, then a fresh one; the first unexpired value is taken.
        return Single.concat(
            mObservableCache.watchOptional(CategoryList::class.java, "getCatalogue"),
            fetchCatalogue("getCatalogue").toOptionalSingle()
        )
            .takeFirstValid(mCacheExpiryMs)
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    override fun isPushNotificationSettingsByAccountEnabled(): Boolean =
        featureFlagManager.isAllowed(pushNotificationSettingsByAccountFlagName)

    override fun updateNotificationsRules(accountSettings: List<AccountNotificationSetting>, categorySettings: List<CategoryNotificationSetting>): Completable {
            // Starts from the current unfiltered rules, so the request sent back contains every
            // account setting, not only the edited ones. For each account, category updates are
            // matched by accountId and categoryId, and the account's enabled flag by the id of
            // accountSettings equal to the setting's accountId. Accounts with no update are sent
            // unchanged.
            return fetchNotificationRules(false).flatMap { accountNotificationSetting ->
            val updatedAccountSettings = accountNotificationSetting.accountSettings.map { accountSetting ->
                val accountCategorySettings = categorySettings.filter { it.accountId == accountSetting.accountId }
                // When the account has category updates, categories without a matching categoryId
                // are kept as they are.
                if (accountCategorySettings.isNotEmpty()) {
                    val updatedCategories = accountSetting.categories.map { categorySetting ->
                        val categoryUpdate = accountCategorySettings.firstOrNull {
                            categorySetting.category == it.categoryId
                        }
                        if (categoryUpdate != null) {
                            val amount = categoryUpdate.amount
                            // A null amount changes only enabled; a non-null amount also replaces
                            // the value of every "min_amount" rule in that category, for example
                            // "50" replacing "20".
                            if (amount != null) {
                                val updatedRules = categorySetting.rules.map { rule ->
                                    if (rule.id == MIN_AMOUNT_RULE_ID) rule.copy(value = amount) else rule
                                }
                                categorySetting.copy(enabled = categoryUpdate.enabled, rules = updatedRules)
                            } else {
                                categorySetting.copy(enabled = categoryUpdate.enabled)
                            }
                        } else {
                            categorySetting
                        }
                    }
                    // The account's own enabled flag is applied only when an account update
                    // exists; otherwise the setting keeps its flag and only gets the new
                    // categories.
                    val accountUpdate = accountSettings.firstOrNull { it.id == accountSetting.accountId }
                    accountUpdate?.let { accountSetting.copy(enabled = it.enabled, categories = updatedCategories) }
                        ?: accountSetting.copy(categories = updatedCategories)
                } else {
                    // This branch has no category updates, so at most the account's enabled flag
                    // changes.
                    val accountUpdate = accountSettings.firstOrNull { it.id == accountSetting.accountId }
                    accountUpdate?.let { accountSetting.copy(enabled = it.enabled) } ?: accountSetting
                }
            }

            val accountSettingsListDto = transformToAccountSettingsListDto(updatedAccountSettings)
            // The flatMap result is the update call itself, so "updateNotificationRules" is
            // invalidated only after the service reports success.
            mNotificationService.updateNotificationRules(accountSettingsListDto)
                    .subscribeOn(mRequestScheduler.ioScheduler)
            }.doOnSuccess(invalidateCacheDependencies("updateNotificationRules"))
                .subscribeOn(mRequestScheduler.ioScheduler)
                .ignoreElement()
    }

    private fun invalidateCacheDependencies(newlyUpdatedKey: String): Consumer<Any> {
        // Typed as Consumer<Any> so one helper fits doOnSuccess on Singles of any value type; the
        // emitted value is ignored.
        return Consumer { mCacheDependencyManager.invalidate(newlyUpdatedKey) }
    }

    /**
     * Register the provided accounts with push notifications, using the given mac or the
     * mac of the current user.
     *
     * @param accountList the list of accounts to register with push notifications
     * @return a Completable to indicate if the registration is successful
     */
    override fun registerAccountsToPushNotification(accountList: List<Account>, jwtToken: String, mac: String?): Completable {
        // With the feature flag off, this falls through to the error at the end. The empty check
        // returns an error before any request, so callers such as updateGcm filter empty lists out
        // first.
        if (isPushNotificationAvailable()) {
            val applicationId = mEnvironment.gcmAppId
            if (accountList.isEmpty()) {
                return Completable.error(MacServiceThrowable("accountList can clearly not be empty!"))
            }

            val accountIdList = getAccountIdList(accountList)

            // An explicit mac wins; only a null mac falls back to the mac of the cached user,
            // which may itself be empty.
            val macSingle: Single<Option<String>> =
                mac?.let { Single.just(it.option()) }
                    ?: mUserModel.getUserCachedOnly().map { it.mac.option() }

            // Both the mac and the push token must succeed, and an error in either fails the zip.
            // An empty mac becomes the "Mac is not available yet" error, and the service is called
            // only with a mac present. Push is marked as activated only after the registration
            // completes.
            return Singles.zip(macSingle, getPushNotificationToken())
                .flatMap { (optionalMac, pushToken) ->
                    optionalMac.get()?.let { userMac ->
                        mNotificationService
                            .registerAccountsToPushNotification(accountIdList,
                                pushToken, "gcm", applicationId,
                                mDeviceId.deviceId, mGcmAppVersion, jwtToken, userMac, false)
                            .doOnComplete {
                                setPushNotificationAsActivated()
                            }
                            .toSingleDefault(optionalMac)
                            .subscribeOn(mRequestScheduler.ioScheduler)
                    } ?: Single.error<Option<String>>(AppException("Mac is not available yet"))
                }
                .ignoreElement()
        }
        // Reached only when push notifications are unavailable.
        return Completable.error(MacServiceThrowable("Gcm is turned off"))
    }

    override fun getPushNotificationToken(): Single<String> {
        // defer makes the token read happen at subscription, on the IO scheduler, rather than when
        // the method is called. A null token and a thrown exception both become AppException
        // errors, and the log records only whether a token exists.
        return Single.defer {
            try {
                val token = pushNotificationProvider.getToken()
                Timber.tag(TAG).d("token available: ${token != null}")
                if (token == null) {
                    Single.error<String>(AppException("Token is not available"))
                } else {
                    Single.just(token)
                }
            } catch (e: Exception) {
                Single.error<String>(AppException(e))
            }
        }.subscribeOn(mRequestScheduler.ioScheduler)
    }

    private fun fetchNotificationRules(shouldFilter: Boolean): Single<AccountNotificationSettingsList> {
        // The accounts and the catalogue are loaded together. Rules are requested only for
        // accounts that pass filterEligible, but NotificationSettingsFilter receives the full
        // account list, the catalogue and shouldFilter.
        val eligibleDomainAccounts = mAccountsRepository.getAccounts().map { it.all }
        return Singles.zip(
                eligibleDomainAccounts,
                getCategories()
            )
            .flatMap { (accountList, categoryList) ->
                val eligibleAccounts = accountList.filterEligible(categoryList.categories)
                val accountIdList = eligibleAccounts.map { account -> account.id }
                mNotificationService.getNotificationRules(accountIdList)
                    .map {
                        NotificationSettingsFilter(shouldFilter, accountList, categoryList).invoke(it)
                    }
            }.subscribeOn(mRequestScheduler.ioScheduler)
    }

    private fun getNotificationSettingsByAccountCluster(): Single<AccountNotificationSettingsList> {
            // The request is shared under the "getNotificationRules" key used by
            // watchNotificationSettingsByAccount, and this path always requests filtered settings.
            return clusterRequest.runSingleCached("getNotificationRules") {
                fetchNotificationRules(true)
                    .subscribeOn(mRequestScheduler.ioScheduler)
            }
    }

    override fun getEffectiveProductType(account: Account): String {
        // Unlike the private getProductType, a core cash account is not renamed here: OFFSET gives
        // "offset", and any other account must have a non-null productType or the !! throws.
        return if (account.accountTypeEnum == AccountType.OFFSET) {
            ACCOUNT_NAME_OFFSET
        } else {
            account.product.productType!!
        }
    }

    override fun getPushNotificationStatus(): Single<NotificationStatus> {
        // Same zip as getNotificationStatus(force), but it uses the registration check's default
        // argument and counts enabled notification types instead of enabled account settings.
        return Singles.zip(isPushNotificationAvailable().toSingle(),
            isUserPushRegistered(),
            getEnabledNotifications(featureFlagManager.isAllowed(customPushFeatureFlagName))) { pushAvailable, userRegistered, count ->
                getPushNotificationStatus(
                    pushAvailable,
                    userRegistered,
                    count
                )
            }.subscribeOn(mRequestScheduler.ioScheduler)
    }

    private fun getEnabledPushNotifications(force: Boolean): Single<Int> {
        // The parameter carries the custom push flag: when it is false no request is made and the
        // -1 sentinel is returned. An empty settings list and any error also give -1; for example,
        // 3 account settings with 2 enabled give 2.
        if (!force) return Single.just(NUM_OF_ENABLED_NOTIFICATIONS_DEFAULT)
        return getNotificationSettingsByAccountCluster()
            .map {
                if (it.accountSettings.isEmpty()) NUM_OF_ENABLED_NOTIFICATIONS_DEFAULT
                else numOfActiveNotifications(it.accountSettings)
            }
            .onErrorReturn { NUM_OF_ENABLED_NOTIFICATIONS_DEFAULT }
    }

    private fun numOfActiveNotifications(accountSettings: List<AccountSetting>): Int {
        // Counts enabled account settings, not enabled categories within them.
        return accountSettings.count { it.enabled }
    }

    override fun getEnabledNotifications(force: Boolean): Single<Int> {
        // Mirrors getEnabledPushNotifications over notification types: the -1 sentinel when not
        // forced, when the list is empty or on error, and otherwise the number of enabled types.
        if (!force) return Single.just(NUM_OF_ENABLED_NOTIFICATIONS_DEFAULT)
        return getNotificationTypes()
            .map { list -> if (list.isEmpty()) NUM_OF_ENABLED_NOTIFICATIONS_DEFAULT else calculateActiveNotifications(list)
            }
            .onErrorReturn { NUM_OF_ENABLED_NOTIFICATIONS_DEFAULT }
    }

    override fun getNotificationDisabledAccountRule(notificationType: NotificationType): NotificationRule? {
        // Matches a rule named "enable" whose value is exactly "false"; the comparison is
        // case-sensitive.
        return getNotificationRuleByName(notificationType, "enable", FALSE)
    }

    override fun getNotificationEnabledAccountRule(notificationType: NotificationType): NotificationRule? {
        // Matches a rule named "enable" whose value is exactly "true"; the account ids of this
        // rule are the ones filterNotificationsByAccounts narrows.
        return getNotificationRuleByName(notificationType, "enable", TRUE)
    }

    private fun getNotificationRuleByName(notificationType: NotificationType, key: String, trueString: String? = null): NotificationRule? {
        // A null trueString matches any value, and the first matching rule wins.
        return notificationType.rules?.firstOrNull {
            it.name == key && (trueString == null || trueString == it.value)
        }
    }

    private fun transformToAccountSettingsListDto(
        accountSettings: List<AccountSetting>
    ): NotificationRulesRequestDtoWrapper {
        val requestDto = NotificationRulesRequestDtoWrapper()
        // Converts every account setting in order, and the resulting list becomes the request's
        // data.
        val identifiers = accountSettings
            .map { transformToPushNotificationTypeDto(it) }
        requestDto.data = identifiers

        return requestDto
    }

    private fun transformToPushNotificationTypeDto(accountSettings: AccountSetting): AccountSettingDto {
        val id = accountSettings.id
        val accountId = accountSettings.accountId
        val enabled = accountSettings.enabled
        val notificationTypes = accountSettings.categories.map {
            return@map transformToPushNotificationCategoriesDto(it)
        }
        // The DTO takes its arguments in the order id, enabled, categories, accountId, which
        // differs from the order of the fields read above.
        return AccountSettingDto(id, enabled, notificationTypes, accountId)
    }

    private fun transformToPushNotificationCategoriesDto(categorySettings: CategorySetting): CategorySettingDto {
        val categoryByCategory = categorySettings.category
        val channel = categorySettings.channel
        val enabled = categorySettings.enabled
        val rules = categorySettings.rules
            .map {
                transformToPushNotificationRuleDto(it)
            }

        // Channel and enabled are carried over as they are, along with every rule, whatever its
        // id.
        return CategorySettingDto(categoryByCategory, channel, enabled, rules)
    }

    private fun transformToPushNotificationRuleDto(rule: CategoryRule): CategoryRuleDto {
        val id = rule.id
        val value = rule.value
        // Only the rule's id and value are sent.
        return CategoryRuleDto(id, value)
    }

    override fun approveApplication(applicationId: String, creatorMac: String,
        activityId: String): Single<JointAccountApprovalDto> {

        // A pass-through to the service, subscribed on the IO scheduler; nothing is cached or
        // invalidated.
        return mNotificationService.approveApplication(applicationId, creatorMac, activityId)
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    override fun denyApplication(id: String, creatorMac: String, activityId: String?): Single<NotificationServiceImpl.DeclinationStatus> {
        // A pass-through like approveApplication; activityId may be null here.
        return mNotificationService.denyApplication(id, creatorMac, activityId)
            .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Keeps only the notification types and enabled account ids that match the products of
     * the given accounts.
     *
     * @param accounts The list of accounts of interest
     * @return The filtered notification list
     */
    fun filterNotificationsByAccounts(accounts: List<Account>, notificationTypeList: NotificationTypeList): NotificationTypeList {
        // Works in three steps: keep the types whose eligible products share at least one product
        // type with the accounts, narrow each type's "enable"="true" account ids to known accounts
        // of an eligible product type, then drop the types whose id list became empty. For
        // example, a type eligible for "offset" with ids [a, b], where only a is an offset
        // account, keeps [a]. The rule lists and notificationTypeList are changed in place, and
        // the same instance is returned.
        val productTypes = accounts.map(::getEffectiveProductType)

        val notificationsList = ArrayList<NotificationType>()
        notificationsList.addAll(notificationTypeList.all.filter {
            isCommonProductPresent(productTypes, it.getEligibleProductsFixed())
        })

        notificationsList.forEach {
            val accountRule = getNotificationEnabledAccountRule(it)
            if (accountRule != null) {
                val eligibleProducts = it.getEligibleProductsFixed()
                if (!eligibleProducts.isNullOrEmpty()) {
                    // Ids are removed when their account is unknown or its effective product type
                    // is not eligible. This narrowing runs only when the type lists eligible
                    // products.
                    accountRule.accountIds?.removeWhere { accountId ->
                        !isAccountPresentInEligibleProducts(eligibleProducts, accounts, accountId)
                    }

                    accountRule.accountIds?.removeWhere { accountId ->
                        accounts.none { account -> account.id == accountId }
                    }
                }
            }
        }

        // Types without an "enable"="true" rule, or whose accountIds is null, are kept; only an
        // emptied id list removes a type.
        notificationsList.removeWhere {
            getNotificationEnabledAccountRule(it)?.accountIds?.isEmpty() ?: false
        }
        // notificationsList is a separate ArrayList holding the kept types, so clearing the source
        // list does not lose them before they are added back.
        notificationTypeList.clear()
        notificationTypeList.addAll(notificationsList)

        return notificationTypeList
    }

    /**
     * An account id with no matching account counts as not eligible.
     */
    private fun isAccountPresentInEligibleProducts(
        productTypes: List<String>,
        accounts: List<Account>,
        accountId: String
    ) = accounts.find { it.id == accountId }?.let { account ->
        productTypes.contains(getEffectiveProductType(account))
    } ?: false

    private fun isCommonProductPresent(productTypes: List<String>, notification: List<String>?): Boolean {
        // A type with no eligible products applies to every account. Otherwise at least one
        // product type must be shared: ["offset"] against ["core_cash", "offset"] passes, while
        // ["offset"] against ["cash"] does not.
        return if (!notification.isNullOrEmpty()) {
            !Collections.disjoint(productTypes, notification)
        } else {
            true
        }
    }

    /**
     * Obtain a list of account IDs from a list of accounts.
     *
     * @param accountList The list of accounts to get the IDs from
     * @return A list of IDs
     */
    override fun getAccountIdList(accountList: List<Account>): List<String> {
        // Keeps the order and any duplicate ids of the input list.
        return accountList.map { account -> account.id }
    }

    private fun fetchCatalogue(key: String): Single<CategoryList> {
        // The mapped catalogue is stored under key only on success; on failure the cache keeps its
        // previous value.
        return mNotificationService.getCatalogue()
            .map {
                CategoryListMapper().toCategoryList(it)
            }.doOnSuccess(mObservableCache.valuePutter(key))
    }

    /**
     * Constants and default values
     */
    companion object {
        /**
         * Tag used for the token log line in getPushNotificationToken.
         */
        const val TAG = "NotificationTag"

        /**
         * Page size sent with every push history request.
         */
        const val DEFAULT_SIZE_NOTIFICATION_HISTORY = 200

        const val MAX_SIZE = 265

        /**
         * A sentinel for counts that were not computed or could not be; getPushNotificationStatus
         * leaves out PushSettings when the count equals it.
         */
        const val NUM_OF_ENABLED_NOTIFICATIONS_DEFAULT = -1

        // rule names
        const val TRUE = "true"
        const val FALSE = "false"
        /**
         * Used both as the name of a NotificationRule and as the id of a CategoryRule.
         */
        const val MIN_AMOUNT_RULE_ID = "min_amount"
        /**
         * Holds the same string that getProductType returns for core cash accounts.
         */
        const val ACCOUNT_NAME_CMA_SAP = "core_cash"
        const val ACCOUNT_NAME_OFFSET = "offset"
    }
}
