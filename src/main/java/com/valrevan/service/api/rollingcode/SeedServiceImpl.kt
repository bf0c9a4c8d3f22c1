/*
 * Turns each seed operation into one ChannelServicesAPI request and wraps the resulting stream
 * with snitchToAnalytics under a SeedService request-name constant. getSeed packs mac and deviceId
 * into a RegisterRollingCodeDto, deleteSeed sends a device deactivation request, and
 * getAuthenticatorPing reads the API's ping stream. The class keeps no state of its own beyond
 * what it passes to BaseChannelService.
 */
package com.valrevan.service.api.rollingcode

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.devicemanagement.model.DeviceIdDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.ping.model.AuthenticatorPingDto
import com.valrevan.service.api.rollingcode.model.RegisterRollingCodeDto
import com.valrevan.service.api.rollingcode.model.RollingCodeDto
import io.reactivex.Completable
import io.reactivex.Single

/**
 * An implementation of the Rolling Code [SeedService].
 */
internal class SeedServiceImpl(
    channelServicesAPI: ChannelServicesAPI,
    analytics: AnalyticsTracker
) : BaseChannelService(channelServicesAPI, analytics),
    SeedService {

    /**
     * Builds a new MacServiceThrowable from just the httpStatusCode, errorType, url and message of
     * the given one. Anything else the old object holds is not passed to the constructor.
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
     * The request DTO is created empty and then filled through apply, so mac and deviceId are set
     * before the API call sees it.
     */
    override fun getSeed(mac: String, deviceId: String): Single<RollingCodeDto> = RegisterRollingCodeDto()
        .apply {
            this.mac = mac
            this.deviceId = deviceId
        }
        .let {
            // toDataOrThrowable is applied before snitchToAnalytics, so the analytics wrapper gets
            // the converted result or error rather than the raw response.
            channelServicesAPI.getSeed(it).toDataOrThrowable()
        }
        .snitchToAnalytics(SeedService.REQUEST_ROLLING_CODE)

    /**
     * The one id becomes a one-element list of DeviceIdDto, with installationId set to deviceId
     * and the second argument true. Unlike getSeed, the response is not passed through
     * toDataOrThrowable.
     */
    override fun deleteSeed(deviceId: String): Completable = DeactivateDevicesRequestDto(
            listOf(deviceId)
                .map { DeviceIdDto(
                    installationId = it,
                    true
                )
                }
        )
        .let {
            channelServicesAPI.deleteDevice(it)
        }
        .snitchToAnalytics(SeedService.DELETE_ROLLING_CODE)

    override fun getAuthenticatorPing(): Single<AuthenticatorPingDto> {
        return channelServicesAPI.authenticatorPing.snitchToAnalytics(SeedService.REQUEST_ROLLING_CODE)
    }
}
