package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The product of the account an application opens. The account, savings and term-deposit
 * applications all send and read this one class.
 */
data class NewAccountDetailsDto(
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("account_id") val accountId: String? = null,
) : Serializable
