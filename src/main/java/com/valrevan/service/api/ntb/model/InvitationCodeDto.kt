package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

/**
 * Joins a joint application with the code the first applicant shared.
 */
data class InvitationCodeDto(
    @SerializedName("invitation_code")
    val invitationCode: String
)
