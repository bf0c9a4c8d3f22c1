/*
 * Implements NotificationService on top of BaseChannelService. Each method forwards to one
 * ChannelServicesAPI endpoint, building a request DTO from its arguments where the endpoint needs
 * one, and ends by passing the call to snitchToAnalytics under a request-name constant from
 * NotificationService's companion. The methods with preconditions (account registration and
 * unregister) check them first and return an error Completable without touching the API.
 * denyApplication is the only method that reshapes results: it recovers two known server error
 * codes into DeclinationStatus values and maps the response status string to that enum.
 * getValrevanThrowable overrides a base-class hook to rebuild errors as plain MacServiceThrowable
 * instances.
 */
package com.valrevan.service.api.gcm

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.account.model.DeclinationDto
import com.valrevan.service.api.account.model.JointAccountApprovalDto
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.gcm.model.AlertCountWrapperDto
import com.valrevan.service.api.gcm.model.AlertsWrapperDto
import com.valrevan.service.api.gcm.model.ApproveJointApplicationDto
import com.valrevan.service.api.gcm.model.CatalogueDtoWrapper
import com.valrevan.service.api.gcm.model.DenyJointApplicationDto
import com.valrevan.service.api.gcm.model.MarkAlertLastSeenRequestDto
import com.valrevan.service.api.gcm.model.MarkAlertReadRequestDto
import com.valrevan.service.api.gcm.model.NotificationListDto
import com.valrevan.service.api.gcm.model.NotificationRulesDtoWrapper
import com.valrevan.service.api.gcm.model.NotificationRulesRequestDtoWrapper
import com.valrevan.service.api.gcm.model.RegisterAccountDto
import com.valrevan.service.api.gcm.model.RegisterAccountsToPushNotificationDto
import com.valrevan.service.api.gcm.model.RegisterDeviceToPushNotificationDto
import com.valrevan.service.api.gcm.model.RegisteredDevicesToPushNotificationDto
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDto
import com.valrevan.service.api.model.toDataOrThrowable
import io.reactivex.Completable
import io.reactivex.Single
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_APPROVE_APPLICATION
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_COUNT_ALERTS
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_DENY_APPLICATION
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_DE_REGISTER_GCM
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_GET_ALERTS
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_GET_CATALOGUE
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_GET_NOTIFICATION_HISTORY
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_GET_NOTIFICATION_RULES
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_GET_NOTIFICATION_TYPES
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_GET_REGISTERED_DEVICES
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_MARK_ALERT_LAST_SEEN
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_MARK_ALERT_READ
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_REGISTER_ACCOUNT
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_REGISTER_PUSH_NOTIFICATION
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_UPDATE_NOTIFICATION_RULES
import com.valrevan.service.api.gcm.NotificationService.Companion.REQUEST_UPDATE_NOTIFICATION_TYPE

class NotificationServiceImpl(
    channelServicesAPI: ChannelServicesAPI,
    analytics: AnalyticsTracker
) : BaseChannelService(channelServicesAPI, analytics), NotificationService {

    /**
     * Result of denyApplication. SUCCESS covers every status string other than the two known
     * codes.
     */
    enum class DeclinationStatus { SUCCESS, DECLINED_TWICE, INVALID_REQUEST }

    /**
     * Maps server strings to the enum. Because of the else branch, any unknown or empty string
     * counts as SUCCESS, so a new status needs its own branch here.
     */
    private fun String.toStatusEnum() = when (this) {
        "alreadyDeclined" -> DeclinationStatus.DECLINED_TWICE
        "invalidRequest" -> DeclinationStatus.INVALID_REQUEST
        else -> DeclinationStatus.SUCCESS
    }

    /**
     * Builds a new MacServiceThrowable from only the status code, error type, url and message. The
     * result is the base type even when the input is a subclass such as
     * BusinessMacServiceThrowable.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(
            macServiceThrowableOld.httpStatusCode,
            macServiceThrowableOld.errorType,
            macServiceThrowableOld.url,
            macServiceThrowableOld.message
        )
    }

    /**
     * Wraps creatorMac and activityId in the request body. id is passed to the endpoint as a
     * separate argument.
     */
    override fun approveApplication(id: String, creatorMac: String, activityId: String): Single<JointAccountApprovalDto> =
        channelServicesAPI.approvePendingApplication(id, ApproveJointApplicationDto(creatorMac, activityId))
            .snitchToAnalytics(REQUEST_APPROVE_APPLICATION)

    override fun countAlerts(): Single<AlertCountWrapperDto> =
        channelServicesAPI.getAlertCount().snitchToAnalytics(REQUEST_COUNT_ALERTS)

    /**
     * Unlike approveApplication, activityId may be null here, and it is passed into
     * DenyJointApplicationDto as given.
     */
    override fun denyApplication(id: String, creatorMac: String, activityId: String?): Single<NotificationServiceImpl.DeclinationStatus> =
        channelServicesAPI.denyApplication(id, DenyJointApplicationDto(creatorMac, activityId))
            // Known decline error codes become a status instead of an error
            .onErrorResumeNext { error ->
                val errorCode =
                    ((error as? BusinessMacServiceThrowable)?.macError as? ErrorResponse)?.errorsList?.let { it.firstOrNull() }?.code
                // Example: the code "alreadyDeclined" passes this check, is wrapped in a
                // DeclinationDto, and the map below turns it into DECLINED_TWICE. A code such as
                // "serverError" maps to SUCCESS in toStatusEnum, fails both comparisons, and stays
                // an error.
                if (errorCode != null && (errorCode.toStatusEnum() == DeclinationStatus.DECLINED_TWICE ||
                                errorCode.toStatusEnum() == DeclinationStatus.INVALID_REQUEST)
                ) {
                    Single.just(DeclinationDto(errorCode))
                } else {
                    Single.error(error)
                }
            }.map { it.status.toStatusEnum() }.snitchToAnalytics(REQUEST_DENY_APPLICATION)

    override fun getProfilePicture(applicationId: String, creatorsMac: String): Single<String> =
        channelServicesAPI.getProfilePicture(applicationId, creatorsMac).snitchToAnalytics(REQUEST_COUNT_ALERTS)


    override fun getAlerts(pagingToken: String?): Single<AlertsWrapperDto> =
        channelServicesAPI.getAlerts(pagingToken).snitchToAnalytics(REQUEST_GET_ALERTS)

    override fun getCatalogue(): Single<CatalogueDtoWrapper> =
        channelServicesAPI.getCatalogue().snitchToAnalytics(REQUEST_GET_CATALOGUE)

    /**
     * Unlike most methods, the API result goes through toDataOrThrowable to produce
     * NotificationListDto before snitchToAnalytics. getNotificationTypes does the same.
     */
    override fun getNotificationHistory(pagingToken: String?, size: Int): Single<NotificationListDto> =
        channelServicesAPI.getNotificationHistory(pagingToken, size).toDataOrThrowable().snitchToAnalytics(REQUEST_GET_NOTIFICATION_HISTORY)

    override fun getRegisteredDevices(): Single<RegisteredDevicesToPushNotificationDto> =
        channelServicesAPI.getRegisteredDevices().snitchToAnalytics(REQUEST_GET_REGISTERED_DEVICES)

    /**
     * Wraps the single alert id in a request DTO. markAlertRead below does the same for a list of
     * ids.
     */
    override fun markAlertLastSeen(id: String): Completable =
            channelServicesAPI.markLastSeen(MarkAlertLastSeenRequestDto(id)).snitchToAnalytics(REQUEST_MARK_ALERT_LAST_SEEN)

    override fun markAlertRead(ids: List<String>): Completable =
        channelServicesAPI.markAlertRead(MarkAlertReadRequestDto(ids)).snitchToAnalytics(REQUEST_MARK_ALERT_READ)

    /**
     * Forwards both strings unchanged, with no emptiness checks.
     */
    override fun registerAccount(accountId: String, jwtToken: String): Single<List<RegisterAccountDto>> =
        channelServicesAPI.register(accountId, jwtToken).snitchToAnalytics(REQUEST_REGISTER_ACCOUNT)

    override fun registerAccountsToPushNotification(accountIdList : List<String>,
                                                    deviceToken : String,
                                                    platformGcm : String,
                                                    applicationId: String,
                                                    deviceId: String,
                                                    gcmAppVersion: String,
                                                    jwtToken: String,
                                                    mac: String,
                                                    enabled : Boolean): Completable {

        // The checks run in order and the first match returns. For example, an empty account list
        // and an empty jwtToken together report only the list error. The error is returned rather
        // than thrown, so it appears on subscription and no request is sent. deviceToken, deviceId
        // and gcmAppVersion are not checked.
        when{
            accountIdList.isEmpty() -> return Completable.error(MacServiceThrowable("List<Accounts> can not be empty"))
            jwtToken.isEmpty() -> return Completable.error(MacServiceThrowable("jwtToken can not be empty"))
            mac.isEmpty() -> return Completable.error(MacServiceThrowable("mac can not be empty"))
        }
        // applicationId is sent as gcmId, and platformGcm as pushNotificationPlatform.
        val registerAccountsToPushNotificationDto = RegisterAccountsToPushNotificationDto(
                            deviceToken = deviceToken,
                            deviceId = deviceId,
                            pushNotificationPlatform = platformGcm,
                            accountIds = accountIdList,
                            gcmAppVersion = gcmAppVersion,
                            gcmId = applicationId,
                            mac = mac,
                            enabled = enabled)
        // This overload takes the JWT as a separate argument, and the DTO does not hold it.
        return channelServicesAPI.registerToPushNotifications(jwtToken,registerAccountsToPushNotificationDto)
            .snitchToAnalytics(REQUEST_REGISTER_PUSH_NOTIFICATION)
    }

    override fun registerDeviceToPushNotification(deviceToken : String,
                                    platformGcm : String,
                                    applicationId: String,
                                    deviceId: String,
                                    gcmAppVersion: String,
                                    enabled : Boolean): Completable
    {

        // Same field mapping as the accounts variant, without accountIds or mac and with no
        // argument checks.
        val registerDeviceToPushNotificationDto = RegisterDeviceToPushNotificationDto(
            deviceToken = deviceToken,
            deviceId = deviceId,
            pushNotificationPlatform = platformGcm,
            gcmAppVersion = gcmAppVersion,
            gcmId = applicationId,
            enabled = enabled)
        // Single-argument overload, with no JWT, so the whole registration depends on the DTO
        // alone.
        return channelServicesAPI.registerToPushNotifications(registerDeviceToPushNotificationDto)
            .snitchToAnalytics(REQUEST_REGISTER_PUSH_NOTIFICATION)
    }

    /**
     * An empty deviceId returns an error without calling deleteRegisterGcm. Any other value,
     * including a blank one, is forwarded.
     */
    override fun unregister(deviceId: String) : Completable = when {
        deviceId.isEmpty() -> Completable.error(MacServiceThrowable("deviceId can not be empty"))
        else -> channelServicesAPI.deleteRegisterGcm(deviceId).snitchToAnalytics(REQUEST_DE_REGISTER_GCM)
    }

    /**
     * Passes the account id list straight through. An empty list is not checked here.
     */
    override fun getNotificationRules(accountIds: List<String>): Single<NotificationRulesDtoWrapper> =
        channelServicesAPI.getNotificationRules(accountIds).snitchToAnalytics(REQUEST_GET_NOTIFICATION_RULES)

    /**
     * Sends the wrapper unchanged and returns the rules the server sends back.
     */
    override fun updateNotificationRules(wrapper: NotificationRulesRequestDtoWrapper): Single<NotificationRulesDtoWrapper> =
        channelServicesAPI.updateNotificationRules(wrapper).snitchToAnalytics(REQUEST_UPDATE_NOTIFICATION_RULES)

    /**
     * Version 3 counterpart of getNotificationRules. Its API result is unwrapped by
     * toDataOrThrowable, while updateNotificationType below is passed through without it.
     */
    override fun getNotificationTypes(accountIds: List<String>): Single<NotificationTypeListDto> =
        channelServicesAPI.getNotificationTypes(accountIds).toDataOrThrowable().snitchToAnalytics(REQUEST_GET_NOTIFICATION_TYPES)

    override fun updateNotificationType(notificationTypeListDto: NotificationTypeListDto): Single<NotificationTypeListDto> =
        channelServicesAPI.updateNotificationType(notificationTypeListDto).snitchToAnalytics(REQUEST_UPDATE_NOTIFICATION_TYPE)
}
