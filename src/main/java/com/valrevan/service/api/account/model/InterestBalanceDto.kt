/*
 * One account's interest in three InterestDetailsDto parts: charged, earned and saved. A part the
 * service omits stays null.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class InterestBalanceDto(
    @SerializedName("interestCharged")
    var interestCharged: InterestDetailsDto? = null,

    @SerializedName("interestEarned")
    var interestEarned: InterestDetailsDto? = null,

    @SerializedName("interestSaved")
    var interestSaved: InterestDetailsDto? = null
)
