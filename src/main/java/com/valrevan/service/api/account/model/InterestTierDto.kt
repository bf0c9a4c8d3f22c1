/*
 * One tier of a rate set, bounded by two InterestTierRangeDto amounts. It has a reference rate
 * with its code and description, markupMarkdown, bonusRate and rate, all nullable Floats.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class InterestTierDto(
    @SerializedName("tierValueMinimum")
    var tierValueMinimum: InterestTierRangeDto? = null,

    @SerializedName("tierValueMaximum")
    var tierValueMaximum: InterestTierRangeDto? = null,

    @SerializedName("markupMarkdown")
    var markupMarkdown: Float? = null,

    @SerializedName("bonusRate")
    var bonusRate: Float? = null,

    @SerializedName("referenceRate")
    var referenceRate: Float? = null,

    @SerializedName("referenceRateCode")
    var referenceRateCode: String? = null,

    @SerializedName("referenceRateDescription")
    var referenceRateDescription: String? = null,

    @SerializedName("rate")
    var rate: Float? = null
)
