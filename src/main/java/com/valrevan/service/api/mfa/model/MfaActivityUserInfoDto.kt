/*
 * Gson model naming a user who takes part in an MFA activity.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

/**
 * getActivityCreator compares mac to spot an initiator who approved their own activity.
 */
data class MfaActivityUserInfoDto(

    @SerializedName("mac")
    val mac: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null

)
