package com.valrevan.service.api.exchangerate.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * Exchange rate object to retrieve current exchange rate value
 * from the rate provider
 * @property from Exchange currency from
 * @property to Exchange currency to
 * @property date Info retrieving date
 * @property rate Exchange rate value
 */
data class ExchangeRateDto(
        @SerializedName("from") val from: String?,
        @SerializedName("to") val to: String?,
        @SerializedName("fxDate") val date: String?,
        @SerializedName("rate") val rate: Float
) : Dto()
