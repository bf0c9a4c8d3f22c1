/*
 * Declares the contract for push-notification registration, in-app alerts, notification history
 * and rules, and approval or denial of joint-account applications. Every call returns an RxJava
 * Single or Completable, so nothing runs until a subscriber subscribes. NotificationServiceImpl
 * implements it by forwarding each method to ChannelServicesAPI and passing the call to
 * snitchToAnalytics under one of the request-name constants in the companion object. Two rule APIs
 * exist side by side: getNotificationRules/updateNotificationRules, and the version 3 pair
 * getNotificationTypes/updateNotificationType.
 */
package com.valrevan.service.api.gcm

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.account.model.JointAccountApprovalDto
import com.valrevan.service.api.gcm.model.AlertCountWrapperDto
import com.valrevan.service.api.gcm.model.AlertsWrapperDto
import com.valrevan.service.api.gcm.model.CatalogueDtoWrapper
import com.valrevan.service.api.gcm.model.NotificationListDto
import com.valrevan.service.api.gcm.model.NotificationRulesDtoWrapper
import com.valrevan.service.api.gcm.model.NotificationRulesRequestDtoWrapper
import com.valrevan.service.api.gcm.model.RegisterAccountDto
import com.valrevan.service.api.gcm.model.RegisteredDevicesToPushNotificationDto
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDto
import io.reactivex.Completable
import io.reactivex.Single

interface NotificationService : ValrevanService {

    fun registerAccount(gcmToken: String, jwtToken: String) : Single<List<RegisterAccountDto>>

    /**
     * Registers a list of accounts for one device and needs a JWT and a mac. The implementation
     * returns an error for an empty account list, JWT or mac, checked in that order, before any
     * request is sent.
     */
    fun registerAccountsToPushNotification(accountIdList : List<String>,
                                           deviceToken : String,
                                           platform : String,
                                           gcmId: String,
                                           deviceId: String,
                                           gcmAppVersion: String,
                                           jwtToken: String,
                                           mac: String,
                                           enabled : Boolean): Completable

    /**
     * Device-only variant. It carries no account ids, JWT or mac, and the implementation sends it
     * through a different registerToPushNotifications overload without checking its arguments.
     */
    fun registerDeviceToPushNotification(deviceToken : String,
                                         platform : String,
                                         gcmId: String,
                                         deviceId: String,
                                         gcmAppVersion: String,
                                         enabled : Boolean): Completable

    /**
     * Removes a device registration. An empty deviceId yields an error instead of a request.
     */
    fun unregister(deviceId : String) : Completable

    fun getProfilePicture(applicationId: String, creatorsMac: String): Single<String>

    fun approveApplication(id: String, creatorMac: String, activityId: String): Single<JointAccountApprovalDto>

    /**
     * Returns the enum nested in the implementation, so this interface depends on
     * NotificationServiceImpl. Two known decline error codes arrive as DECLINED_TWICE or
     * INVALID_REQUEST values rather than as errors.
     */
    fun denyApplication(id: String, creatorMac: String, activityId: String?): Single<NotificationServiceImpl.DeclinationStatus>

    fun countAlerts(): Single<AlertCountWrapperDto>

    /**
     * The override inherits the null default, so callers through either type may omit the token to
     * ask for the first page.
     */
    fun getAlerts(pagingToken: String? = null): Single<AlertsWrapperDto>

    fun markAlertLastSeen(id: String): Completable

    fun markAlertRead(ids: List<String>): Completable

    fun getCatalogue(): Single<CatalogueDtoWrapper>

    /**
     * pagingToken has a default but size does not, so a caller that leaves out the token must pass
     * size by name, for example getNotificationHistory(size = 20).
     */
    fun getNotificationHistory(pagingToken: String? = null, size: Int): Single<NotificationListDto>

    fun getRegisteredDevices(): Single<RegisteredDevicesToPushNotificationDto>

    fun getNotificationRules(accountIds: List<String>): Single<NotificationRulesDtoWrapper>

    fun updateNotificationRules(notificationRulesDto: NotificationRulesRequestDtoWrapper):
            Single<NotificationRulesDtoWrapper>

    /** For <version> 3 of Notifications
     * */

    fun getNotificationTypes(accountIds: List<String>): Single<NotificationTypeListDto>

    fun updateNotificationType(notificationTypeListDto: NotificationTypeListDto): Single<NotificationTypeListDto>

    /**
     * Request names that NotificationServiceImpl passes to snitchToAnalytics. A name need not
     * match its method: countAlerts uses "getAlertCount", and unregister uses "deregisterGcm".
     */
    companion object {
        const val REQUEST_REGISTER_ACCOUNT = "registerAccount"
        const val REQUEST_REGISTER_PUSH_NOTIFICATION = "registerAccountsToPushNotification"
        const val REQUEST_DE_REGISTER_GCM = "deregisterGcm"
        const val REQUEST_APPROVE_APPLICATION = "approveApplication"
        const val REQUEST_DENY_APPLICATION = "denyApplication"
        const val REQUEST_COUNT_ALERTS = "getAlertCount"
        const val REQUEST_GET_ALERTS = "getAlerts"
        const val REQUEST_MARK_ALERT_LAST_SEEN = "markLastSeen"
        const val REQUEST_MARK_ALERT_READ = "markAlertRead"
        const val REQUEST_GET_CATALOGUE = "getCatalogue"
        const val REQUEST_GET_NOTIFICATION_HISTORY = "getNotificationHistory"
        const val REQUEST_GET_REGISTERED_DEVICES = "getRegisteredDevices"
        const val REQUEST_GET_NOTIFICATION_RULES = "getNotificationRules"
        const val REQUEST_UPDATE_NOTIFICATION_RULES = "updateNotificationRules"
        const val REQUEST_GET_NOTIFICATION_TYPES = "getNotificationTypes"
        const val REQUEST_UPDATE_NOTIFICATION_TYPE = "updateNotificationType"
        const val REQUEST_TRANSACTION_RECEIVED_VIA_PUSH_NOTIFICATION = "transactionViaPushNotification"

        // String keys for the e-gift card notification kinds. NotificationServiceImpl refers to
        // none of them.
        const val NOTIFICATION_E_GIFT_CARD = "egift_card"
        const val NOTIFICATION_E_GIFT_CARD_PURCHASE = "egift_card_purchase"
        const val NOTIFICATION_E_GIFT_CARD_REDEMPTION = "egift_card_redemption"
        const val NOTIFICATION_AMOUNT_RULE_NAME = "min_amount"
        const val NOTIFICATION_ACCOUNT_RULE_NAME = "enable"
    }
}
