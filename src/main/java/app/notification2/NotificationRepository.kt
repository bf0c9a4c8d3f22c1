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

import p00.b_2
import p00.o_2
import p00.v_2

/**
 * Covers notification settings, history, alerts and joint-account decisions, and also inherits the
 * push registration members from PushRegistry.
 */
interface NotificationRepository : PushRegistry {
    fun isPushNotificationAvailable(): Boolean

    fun unregister(): b_2
    fun registerAccount(accountId: String, token: String): b_2
    fun updateGcm(accounts: List<Account>, token: String): b_2

    fun getNotificationStatus(notificationCheck: Boolean = false): v_2<NotificationStatus>

    fun isPushNotificationSettingsByAccountEnabled(): Boolean

    fun getCategories(): v_2<CategoryList>

    fun updateNotificationHistory(): b_2

    fun watchNotificationHistory(): o_2<ModelWrapper<NotificationList>>

    fun getNotificationTypes(isPushNotificationEnabled: Boolean = false): v_2<List<NotificationType>>

    fun addNotification(notification: PushNotification): v_2<PushNotification>

    fun countAlerts(): v_2<AlertCount>

    fun getAlerts(): o_2<AlertList>

    fun markAlertLastSeen(alertId: String): b_2

    fun isGiftCardPurchaseOrRedemption(transactionType: String): Boolean

    fun watchPushNotificationEnabled(): o_2<Boolean>

    /**
     * Returns the changed NotificationType directly, while updateNotificationType returns its list
     * through the wrapper type.
     */
    fun updateNotificationTypeAmount(notification: NotificationType, newAmountRule: String): NotificationType

    fun updateNotificationType(amountRulesModel: NotificationType): v_2<List<NotificationType>>

    fun markNotificationAsRead(notifications: List<PushNotification>): b_2

    fun getNotificationEnabledAccountRule(notificationType: NotificationType): NotificationRule

    fun watchNotificationSettingsByAccount(): o_2<ModelWrapper<AccountNotificationSettingsList>>

    /**
     * The account may be null, yet a non-null String is always returned, so implementations must
     * choose a value for a missing account.
     */
    fun getEffectiveProductType(account: Account?): String

    /**
     * Both id lists are typed as ArrayList, so callers cannot pass a read-only List.
     */
    fun updateNotificationTypeAccounts(
        notificationType: NotificationType,
        enabledAccountIds: ArrayList<String>,
        disabledAccountIds: ArrayList<String>
    ): NotificationType

    fun getNotificationAmountRule(
        notification: NotificationType,
        defaultDisableRuling: Boolean = false
    ): NotificationRule

    fun updateNotificationsRules(
        accountSettings: List<AccountNotificationSetting>,
        categorySettings: List<CategoryNotificationSetting>
    ): b_2

    fun getPushNotificationStatus(): v_2<NotificationStatus>
    /**
     * The approval result is nullable, so callers must handle a missing JointAccountApprovalDto.
     */
    fun approveApplication(
        applicationId: String,
        customerId: String,
        accountId: String
    ): v_2<JointAccountApprovalDto?>
    /**
     * Takes the same three ids as approveApplication but reports a DeclinationStatus instead of a
     * DTO.
     */
    fun denyApplication(
        applicationId: String,
        customerId: String,
        accountId: String
    ): v_2<NotificationServiceImpl.DeclinationStatus>
}
