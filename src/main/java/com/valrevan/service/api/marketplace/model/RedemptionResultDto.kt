package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The outcome of a redemption: the rewards balance left and where the cash or card went.
 */
class RedemptionResultDto(
    @SerializedName("availableBalance")
    val availableBalance: BigDecimal? = null,

    @SerializedName("recipient")
    val rewardsRecipientDto: RewardsRecipientDto? = null
) {
    class RewardsRecipientDto(
        @SerializedName("url")
        val url: String? = null
    )
}
