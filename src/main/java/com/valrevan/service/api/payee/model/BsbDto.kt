package com.valrevan.service.api.payee.model

import com.google.gson.annotations.SerializedName

/**
 * A BSB looked up by its number, with the short name of its bank.
 */
class BsbDto {
    @SerializedName("bsb")
    var bsb: String? = null

    @SerializedName("shortName")
    var shortName: String? = null
}
