/*
 * Registers a wallet payment token. It packs the scheme, card type and intent data into an
 * AndroidPayTokenDto and posts it through ChannelServicesAPI, passing the call to
 * snitchToAnalytics under the literal name activateAndroidPayToken.
 */
package com.valrevan.service.api.androidpay

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.androidpay.model.AndroidPayTokenDto
import com.valrevan.service.api.exception.MacServiceThrowable
import io.reactivex.Completable

class AndroidPayServiceImpl(
        channelServicesAPI: ChannelServicesAPI,
        analytics: AnalyticsTracker) : BaseChannelService(channelServicesAPI, analytics), AndroidPayService {

    /**
     * Copies the incoming throwable's status code, error type, url and message into a new
     * MacServiceThrowable.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable) =
            MacServiceThrowable(
                    macServiceThrowableOld.httpStatusCode,
                    macServiceThrowableOld.errorType,
                    macServiceThrowableOld.url, macServiceThrowableOld.message)


    override fun activateAndroidPayToken(schemeType: String,
                                         cardType: String,
                                         data: String): Completable {
        val androidPayTokenDto = AndroidPayTokenDto()
        androidPayTokenDto.scheme = schemeType
        androidPayTokenDto.cardType = cardType
        // The data argument is stored in the intent field, since the DTO has no field named data.
        androidPayTokenDto.intent = data
        return snitchToAnalytics(channelServicesAPI.activateAndroidPayTokens(androidPayTokenDto), "activateAndroidPayToken")
    }

}
