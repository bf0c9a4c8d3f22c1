/*
 * Lists the two factor methods; Gson maps each constant to the lowercase string in its annotation,
 * such as "qa" for QA.
 */
package com.valrevan.service.api.twofa.model

import com.google.gson.annotations.SerializedName

enum class TwoFaAuthorizationType {
    @SerializedName("sms")
    SMS,

    @SerializedName("qa")
    QA,

    @SerializedName("password")
    PASSWORD,

    @SerializedName("unknown")
    UNKNOWN
}
