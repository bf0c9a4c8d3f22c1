/*
 * Fetches one exchange rate through the shared channel API. getExchangeRate passes the currency
 * pair to ChannelServicesAPI and unwraps the response with toDataOrThrowable. It then hands the
 * request name to snitchToAnalytics. getValrevanThrowable rebuilds service errors.
 */
package com.valrevan.service.api.exchangerate

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.exchangerate.model.ExchangeRateDto
import com.valrevan.service.api.model.toDataOrThrowable
import io.reactivex.Single

class ExchangeRateServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker)
    : BaseChannelService(channelServicesAPI, analytics), ExchangeRateService {

    /**
     * Builds a new throwable from only the old one's status code, error type, URL and message, so
     * nothing else it held is carried over.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable =
            MacServiceThrowable(macServiceThrowableOld.httpStatusCode,
                    macServiceThrowableOld.errorType, macServiceThrowableOld.url, macServiceThrowableOld.message)

    /**
     * Unwrapping happens before the analytics step, so that step sees the bare DTO stream.
     */
    override fun getExchangeRate(currencyFrom: String, currencyTo: String): Single<ExchangeRateDto> =
        channelServicesAPI.getExchangeRates(currencyFrom, currencyTo)
            .toDataOrThrowable()
            .snitchToAnalytics(ExchangeRateService.REQUEST_GET_EXCHANGE_RATES)
}
