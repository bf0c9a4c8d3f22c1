/*
 * One entry in the list sent to check availability, naming an encrypted PayId and its type.
 */
package com.valrevan.service.api.npp.model

import com.google.gson.annotations.SerializedName

data class PayIdAvailabilityRequestDto(

    @SerializedName("enc_npp_pay_id")
    val payId: String,

    @SerializedName("pay_id_type")
    val type: String
)
