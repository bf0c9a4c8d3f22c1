package com.valrevan.service.api.payee.model

import com.google.gson.annotations.SerializedName

/**
 * A BPAY biller looked up by its code.
 */
class BillerDto {
    @SerializedName("billerCode")
    var billerCode: String? = null

    @SerializedName("shortName")
    var shortName: String? = null
}
