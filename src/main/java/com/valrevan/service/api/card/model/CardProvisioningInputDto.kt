/*
 * Request body for generateCardProvisioningContent. cardId is serialized as accountId, and
 * CardsServiceImpl fills the fields positionally, passing its hardwareId as deviceId, so
 * reordering these String parameters would still compile.
 */
package com.valrevan.service.api.card.model

import com.google.gson.annotations.SerializedName

data class CardProvisioningInputDto(@SerializedName("accountId") val cardId: String,
                                    @SerializedName("cardScheme") val cardScheme: String,
                                    @SerializedName("deviceId") val deviceId: String,
                                    @SerializedName("walletId") val walletId: String,
                                    @SerializedName("tokenRequestorId") val tokenRequestorId: String,
                                    @SerializedName("mobileApplicationId") val mobileApplicationId: String)
