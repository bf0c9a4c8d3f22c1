package com.valrevan.service.api.npp.model

import com.google.gson.annotations.SerializedName

/**
 * Registers a new PayID against an account.
 */
data class RegisterNppRequestDto(
    @SerializedName("npp_pay_id") val payId: String,
    @SerializedName("pay_id_type") val type: String,
    @SerializedName("resource_id") val resourceId: String,
    @SerializedName("account_name") val accountName: String,
    @SerializedName("pay_id_name") val payIdName: String
)
