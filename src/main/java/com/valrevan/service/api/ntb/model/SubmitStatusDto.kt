/*
 * Lists the submission states, each mapped by Gson to a lowercase snake_case wire value. Four of
 * the states are pending stages.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

enum class SubmitStatusDto {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("pending_approval")
    PENDING_APPROVAL,

    @SerializedName("pending_pega")
    PENDING_PEGA,

    @SerializedName("pending_ev")
    PENDING_EV,

    @SerializedName("pending_ecdd")
    PENDING_ECDD,
}
