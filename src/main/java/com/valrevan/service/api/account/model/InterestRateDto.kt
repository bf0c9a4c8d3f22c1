/*
 * One account's interest rates as a list of tier sets.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class InterestRateDto(
    @SerializedName("tierSets")
    var tierSets: List<InterestRateSetDto>? = null
)
