/*
 * Implements the terms service. Each call takes its stream from ChannelServicesAPI and passes it
 * through the inherited snitchToAnalytics, labelled with the matching request name from
 * TncService. getValrevanThrowable copies a MacServiceThrowable into a new instance with the same
 * status code, error type, url and message.
 */
package com.valrevan.service.api.tnc

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.tnc.model.AuthSetTncReadDto
import com.valrevan.service.api.tnc.model.AuthTncDto
import io.reactivex.Completable
import io.reactivex.Single

class TncServiceImpl(
    channelServicesApi: ChannelServicesAPI,
    analytics: AnalyticsTracker
) : BaseChannelService(
    channelServicesApi,
    analytics
), TncService {

    override fun getAuthenticatorTnc(): Single<AuthTncDto> =
        snitchToAnalytics(
            channelServicesAPI
                .authenticatorTermsAndConditions,
            TncService.REQUEST_GET_AUTHENTICATOR_TNC
        )

    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(
            macServiceThrowableOld.httpStatusCode,
            macServiceThrowableOld.errorType,
            macServiceThrowableOld.url,
            macServiceThrowableOld.message
        )
    }

    /**
     * The id is wrapped in AuthSetTncReadDto, so Gson writes it under the key id.
     */
    override fun markAuthenticatorTncAsRead(id: String): Completable =
        snitchToAnalytics(
            channelServicesAPI
                .markAuthenticatorTncAsRead(AuthSetTncReadDto(id)),
            TncService.REQUEST_MARK_AUTHENTICATOR_TNC_READ
        )
}
