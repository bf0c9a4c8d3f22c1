/*
 * Response of the card provisioning request that generatePushTokenizeData returns, read by Gson
 * under the JSON names shown.
 */
package com.valrevan.service.api.card.model

import com.google.gson.annotations.SerializedName

data class CardProvisioningOutputDto(@SerializedName("displayName") val displayName: String,
                                     @SerializedName("lastFourDigits") val lastFourDigits: String,
                                     @SerializedName("opaquePaymentCard") val opaquePaymentCard: String)
