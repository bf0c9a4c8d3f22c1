/*
 * Implements the security settings operations as thin calls on ChannelServicesAPI, each wrapped
 * with snitchToAnalytics under the matching SecuritySettingsService request-name constant.
 * Arguments are passed through as given or packed into request DTOs such as
 * UpdateBrowserNicknameRequestDto or RevokeAllTrustedBrowsersRequestDto. Only
 * setSecurityPreference checks the response status and calls toDataOrThrowable; the other methods
 * return the API stream as it comes. The class holds no state beyond what it hands to
 * BaseChannelService.
 */
package com.valrevan.service.api.securitysettings

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.securitysettings.model.LoginHistoryDetailsListDtoWrapper
import com.valrevan.service.api.securitysettings.model.RegisteredBrowserListDtoWrapper
import com.valrevan.service.api.securitysettings.model.RevokeAllTrustedBrowsersRequestDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDtoWrapper
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import com.valrevan.service.api.securitysettings.model.UpdateBrowserNicknameRequestDto
import io.reactivex.Completable
import io.reactivex.Single

/**
 * An implementation of the Security Settings [SecuritySettingsService].
 */
internal class SecuritySettingsServiceImpl(
    channelServicesAPI: ChannelServicesAPI,
    analytics: AnalyticsTracker
) : BaseChannelService(channelServicesAPI, analytics), SecuritySettingsService {

    /**
     * Copies only httpStatusCode, errorType, url and message into a fresh MacServiceThrowable;
     * other data on the old object does not reach the returned one.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        val macServiceThrowable = with(macServiceThrowableOld) {
            MacServiceThrowable(
                httpStatusCode,
                errorType,
                url,
                message
            )
        }
        return macServiceThrowable
    }

    /**
     * The key goes to the API unchanged and the response is returned without a status check or
     * toDataOrThrowable.
     */
    override fun getSecurityPreference(key: String): Single<SecurityPreferenceDtoWrapper> {
        return channelServicesAPI
            .getSecurityPreference(key)
            .snitchToAnalytics(SecuritySettingsService.REQUEST_GET_SECURITY_PREFERENCE)
    }

    /**
     * key is sent as the DTO's preference and value as its state.
     */
    override fun setSecurityPreference(key: String, value: String): Single<SecurityPreferenceUpdateDto> {
        return  channelServicesAPI
            .setSecurityPreference(SecurityPreferenceUpdateDto(preference = key, state = value)
            ).doOnSuccess {
                // checkSuccessStatus runs on each successful response before toDataOrThrowable. If
                // it throws, RxJava delivers the exception as an error, so later steps only see
                // responses that passed the check.
                it.checkSuccessStatus()
            }
            .toDataOrThrowable().snitchToAnalytics(SecuritySettingsService.REQUEST_SET_SECURITY_PREFERENCE)
    }

    /**
     * page and pageSize are forwarded as given with no range check here, so values such as a
     * negative size reach the server unchanged.
     */
    override fun getLoginHistory(page: Int, pageSize: Int): Single<LoginHistoryDetailsListDtoWrapper> {
        return channelServicesAPI
            .getLoginHistory(page, pageSize)
            .snitchToAnalytics(SecuritySettingsService.REQUEST_GET_LOGIN_HISTORY)

    }

    override fun getRegisteredBrowsers(): Single<RegisteredBrowserListDtoWrapper> {
        return channelServicesAPI
            .getRegisteredBrowsers()
            .snitchToAnalytics(SecuritySettingsService.REQUEST_GET_REGISTERED_BROWSERS)
    }

    /**
     * fingerprint and nickname are passed by position into the DTO, so their order must match its
     * constructor.
     */
    override fun updateBrowserNickName(fingerprint: String, nickname: String): Completable {
        return channelServicesAPI
            .updateBrowserNickname(UpdateBrowserNicknameRequestDto(fingerprint,nickname))
            .snitchToAnalytics(SecuritySettingsService.REQUEST_UPDATE_BROWSER_NICKNAME)
    }

    /**
     * The fingerprint is sent directly as the argument, without a request DTO.
     */
    override fun revokeTrustedBrowser(fingerprint: String): Completable {
        return channelServicesAPI
            .revokeTrustedBrowser(fingerprint)
            .snitchToAnalytics(SecuritySettingsService.REQUEST_REVOKE_TRUSTED_BROWSER)
    }

    /**
     * The whole list goes in one request. An empty list is not rejected here and is still sent.
     */
    override fun revokeAllTrustedBrowser(fingerprints: List<String>): Completable {
        return channelServicesAPI
            .revokeAllTrustedBrowsers(RevokeAllTrustedBrowsersRequestDto(fingerprints))
            .snitchToAnalytics(SecuritySettingsService.REQUEST_REVOKE_ALL_TRUSTED_BROWSERS)
    }


}
