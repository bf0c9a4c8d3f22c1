/*
 * One availability result per PayId, read by Gson from the snake_case keys shown. Every property
 * defaults to null, so any key absent from a response item leaves that property null. Callers must
 * therefore null-check every field before use.
 */
package com.valrevan.service.api.npp.model

import com.google.gson.annotations.SerializedName

data class PayIdAvailabilityResponseDto(

    @SerializedName("enc_npp_pay_id")
    val payId: String? = null,

    @SerializedName("pay_id_type")
    val type: String? = null,

    @SerializedName("availability_status")
    val status: String? = null,

    @SerializedName("servicer_bank_code")
    val bankCode: String? = null,

    @SerializedName("servicer_bank_name")
    val bankName: String? = null,

    @SerializedName("error_code")
    val errorCode: String? = null,

    @SerializedName("error_message")
    val errorDescription: String? = null
)
