/*
 * Declares the notification, alert and joint-account approval operations the app calls, on top of
 * the push registration calls inherited from PushRegistry. Operations that only act return
 * Completable, one-shot reads return Single, and the watch methods return Observable streams. A
 * few rule lookups and flag helpers answer synchronously instead. Storage, transport and the order
 * of calls are left to implementations.
 */
package app.notification2

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.notification.model.AccountNotificationSetting
import au.com.valrevan.repository.notification.model.AccountNotificationSettingsList
import au.com.valrevan.repository.notification.model.AlertCount
import au.com.valrevan.repository.notification.model.AlertList
import au.com.valrevan.repository.notification.model.CategoryList
import au.com.valrevan.repository.notification.model.CategoryNotificationSetting
import au.com.valrevan.repository.notification.model.NotificationList
import au.com.valrevan.repository.notification.model.NotificationRule
import au.com.valrevan.repository.notification.model.NotificationType
import au.com.valrevan.repository.notification.model.PushNotification

import com.valrevan.service.api.account.model.JointAccountApprovalDto
import com.valrevan.service.api.gcm.NotificationServiceImpl

import app.common.ModelWrapper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface NotificationRepository : PushRegistry {
    fun isPushNotificationAvailable(): Boolean

    fun unregister(): Completable
    fun registerAccount(accountId: String, token: String): Completable
    /**
     * accounts is nullable, so an implementation has to handle a missing account list as well as
     * an empty one.
     */
    fun updateGcm(accounts: List<Account>?, token: String): Completable

    /**
     * Callers that omit notificationCheck pass false; the status comes back as Unknown, Off or On.
     */
    fun getNotificationStatus(notificationCheck: Boolean = false): Single<NotificationStatus>

    fun isPushNotificationSettingsByAccountEnabled(): Boolean

    fun getCategories(): Single<CategoryList>

    fun updateNotificationHistory(): Completable

    fun watchNotificationHistory(): Observable<ModelWrapper<NotificationList>>

    /**
     * Omitting the flag passes false.
     */
    fun getNotificationTypes(isPushNotificationEnabled: Boolean = false): Single<List<NotificationType>>

    fun addNotification(notification: PushNotification): Single<PushNotification>

    fun countAlerts(): Single<AlertCount>

    fun getAlerts(): Observable<AlertList>

    fun markAlertLastSeen(alertId: String): Completable

    fun isGiftCardPurchaseOrRedemption(transactionType: String?): Boolean

    fun watchPushNotificationEnabled(): Observable<Boolean>

    /**
     * Returns the changed NotificationType directly, with no Completable or Single, unlike
     * updateNotificationType, which hands back a Single of the whole list.
     */
    fun updateNotificationTypeAmount(notification: NotificationType, newAmountRule: String): NotificationType

    fun updateNotificationType(amountRulesModel: NotificationType): Single<List<NotificationType>>

    fun markNotificationAsRead(notifications: List<PushNotification>): Completable

    /**
     * Null when the notification type has no account rule to return.
     */
    fun getNotificationEnabledAccountRule(notificationType: NotificationType): NotificationRule?

    fun watchNotificationSettingsByAccount(): Observable<ModelWrapper<AccountNotificationSettingsList>>

    fun getEffectiveProductType(account: Account): String

    fun updateNotificationTypeAccounts(
        notificationType: NotificationType,
        enabledAccountIds: ArrayList<String>,
        disabledAccountIds: ArrayList<String>
    ): NotificationType

    fun getNotificationAmountRule(
        notification: NotificationType,
        defaultDisableRuling: Boolean = false
    ): NotificationRule?

    fun updateNotificationsRules(
        accountSettings: List<AccountNotificationSetting>,
        categorySettings: List<CategoryNotificationSetting>
    ): Completable

    fun getPushNotificationStatus(): Single<NotificationStatus>
    fun approveApplication(
        applicationId: String,
        customerId: String,
        accountId: String
    ): Single<JointAccountApprovalDto>
    /**
     * accountId may be null here, whereas approveApplication requires one; the outcome is a
     * NotificationServiceImpl.DeclinationStatus rather than a DTO.
     */
    fun denyApplication(
        applicationId: String,
        customerId: String,
        accountId: String?
    ): Single<NotificationServiceImpl.DeclinationStatus>

    fun markAlertRead(ids: List<String>): Completable

    fun updateAlerts(): Completable

    /**
     * comparator is nullable, so implementations must accept a call with no ordering.
     */
    fun getNotificationList(
        filter: (PushNotification) -> Boolean,
        comparator: Comparator<PushNotification>?,
        limit: Long
    ): Single<List<PushNotification>>

    fun registerDeviceToPushNotification(): Completable

    fun getRegisteredDevices(): Single<List<String>>

    /**
     * Both toggles return Unit rather than a reactive type, so callers get no completion or error
     * signal.
     */
    fun setPushNotificationAsActivated()

    fun setPushNotificationAsDeactivated()

    /**
     * A property with only a getter in the contract, readable without subscribing, unlike
     * watchPushNotificationEnabled.
     */
    val isPushNotificationEnabled: Boolean

    fun getEnabledNotifications(force: Boolean): Single<Int>

    fun getNotificationDisabledAccountRule(notificationType: NotificationType): NotificationRule?

    fun getAccountIdList(accountList: List<Account>): List<String>
}
