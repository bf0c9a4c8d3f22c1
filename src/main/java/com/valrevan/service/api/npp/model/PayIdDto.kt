package com.valrevan.service.api.npp.model

import com.google.gson.annotations.SerializedName

/**
 * One of the user's PayIDs, with its encrypted form and the account it pays into.
 */
data class PayIdDto(
    @SerializedName("enc_npp_pay_id") val encryptedPayId: String? = null,
    @SerializedName("npp_pay_id") val id: String? = null,
    @SerializedName("pay_id_type") val type: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("status_description") val statusDescription: String? = null,
    @SerializedName("pay_id_name") val payIdName: String? = null,
    @SerializedName("resource_id") val linkedResourceId: String? = null,
    @SerializedName("flags") val flags: PayIdFlagsDto? = null
)
