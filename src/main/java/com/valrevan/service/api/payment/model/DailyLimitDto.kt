package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The data class to control daily limit data
 *
 * @param userLimit The user limit
 * @param fundsTransferLimit The funds transfer limit
 * @param nppLimit The NPP limit
 * @param giftCardLimit The gift card limit
 * @param riskThreshold The risk threshold
 *
 * @see getAccountLevelDailyLimitType
 */
data class DailyLimitDto(
    @SerializedName("user_limit")
    val userLimit : DailyLimitType?,
    @SerializedName("funds_transfer_limit")
    val fundsTransferLimit : DailyLimitType?,
    @SerializedName("npp_limit")
    val nppLimit : DailyLimitType?,
    @SerializedName("gift_card_limit")
    val giftCardLimit : DailyLimitType?,
    @SerializedName("risk_threshold")
    val riskThreshold : DailyLimitAmount?,
) : Dto()
