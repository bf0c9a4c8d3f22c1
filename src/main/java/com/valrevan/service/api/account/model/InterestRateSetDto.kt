/*
 * One set of rate tiers with its type, category, calculation method and start and end dates. Each
 * InterestTierDto in tiers holds one band.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class InterestRateSetDto(
    @SerializedName("rateType")
    var rateType: String? = null,

    @SerializedName("rateCategory")
    var rateCategory: String? = null,

    @SerializedName("startDate")
    var startDate: String? = null,

    @SerializedName("endDate")
    var endDate: String? = null,

    @SerializedName("calculationMethod")
    var calculationMethod: String? = null,

    @SerializedName("tiers")
    var tiers: List<InterestTierDto>? = null
)
