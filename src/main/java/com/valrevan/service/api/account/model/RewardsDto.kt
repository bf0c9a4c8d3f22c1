/*
 * Holds one rewards program's standing as Gson reads it, with every field null when its key is
 * absent.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class RewardsDto {
    /**
     * BigDecimal keeps the balance exact, with no floating-point rounding.
     */
    @SerializedName("rewardBalance")
    var rewardBalance: BigDecimal? = null

    @SerializedName("rewardsName")
    var rewardsName: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("tier")
    var tier: String? = null

    @SerializedName("customRewardMemberNumber")
    var customRewardMemberNumber: String? = null

    @SerializedName("memberNumber")
    var memberNumber: String? = null

    @SerializedName("rewardBalanceCard")
    var rewardBalanceCard: BigDecimal? = null
}
