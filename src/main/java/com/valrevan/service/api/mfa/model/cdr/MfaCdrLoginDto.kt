/*
 * Gson model with two nullable, mutable strings, read from adr_name and creation_date_time.
 */
package com.valrevan.service.api.mfa.model.cdr

import com.google.gson.annotations.SerializedName

data class MfaCdrLoginDto(

    @SerializedName("adr_name")
    var adrName: String? = null,
    @SerializedName("creation_date_time")
    var creationDateTime: String? = null
)
