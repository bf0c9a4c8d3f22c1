/*
 * Request body for updatePayId, written by Gson under the snake_case keys shown. The action key
 * carries TRANSFER or CLOSE as chosen in NppServiceImpl.
 */
package com.valrevan.service.api.npp.model

import com.google.gson.annotations.SerializedName

data class PayIdActionRequestDto(

        @SerializedName("enc_npp_pay_id")
        val encryptedPayId: String,

        @SerializedName("pay_id_type")
        val payIdType: String,

        @SerializedName("resource_id")
        val resourceId: String,

        @SerializedName("action")
        val type: String
)
