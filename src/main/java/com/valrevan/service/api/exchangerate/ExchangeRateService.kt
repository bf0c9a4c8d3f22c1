/*
 * Declares the exchange rate lookup as a single-emission Rx call, plus the request name used to
 * label it.
 */
package com.valrevan.service.api.exchangerate

import com.valrevan.service.api.exchangerate.model.ExchangeRateDto
import io.reactivex.Single

interface ExchangeRateService {
    companion object {
        const val REQUEST_GET_EXCHANGE_RATES: String = "getExchangeRates"
    }

    fun getExchangeRate(currencyFrom: String, currencyTo: String): Single<ExchangeRateDto>
}
