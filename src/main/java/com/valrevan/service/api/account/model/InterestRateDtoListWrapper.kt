package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The interest rates of the accounts asked for, one entry per account, under "data".
 */
class InterestRateDtoListWrapper : Dto() {
    @SerializedName("data")
    var interestRates: List<InterestRateDto> = emptyList()
}
